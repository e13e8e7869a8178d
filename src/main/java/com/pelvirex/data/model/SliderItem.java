package com.pelvirex.data.model;

/**
 * A banner of the home slider: {"id", "location"}, location being the image URL.
 */
public class SliderItem {

    private Integer id;
    private String location;

    public Integer getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }
}
