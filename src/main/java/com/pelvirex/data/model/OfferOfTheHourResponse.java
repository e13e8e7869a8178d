package com.pelvirex.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of offer-of-the-hour/: {"results": [OfferOfTheHour...]}.
 */
public class OfferOfTheHourResponse {

    @SerializedName("results")
    private List<OfferOfTheHour> offers;

    public List<OfferOfTheHour> getOffers() {
        return offers;
    }

    /** True when the page holds at least one item. */
    public boolean hasOffers() {
        return offers != null && !offers.isEmpty();
    }
}
