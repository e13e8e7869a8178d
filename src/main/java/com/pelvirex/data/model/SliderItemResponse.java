package com.pelvirex.data.model;

import java.util.List;

/**
 * A page of slider/: {"results": [SliderItem...]}.
 */
public class SliderItemResponse {

    private List<SliderItem> results;

    public List<SliderItem> getResults() {
        return results;
    }
}
