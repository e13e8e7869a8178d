package com.pelvirex.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of offer/ (and of offer-of-the-hour/, read as offers with a nested detail):
 * {"count", "results": [...]}.
 */
public class OfferResponse {

    /** Total number of matches before paging. */
    private int count;
    @SerializedName("results")
    private List<Offer> offers;

    public int getCount() {
        return count;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    /** True when the page holds at least one offer. */
    public boolean hasOffers() {
        return offers != null && !offers.isEmpty();
    }
}
