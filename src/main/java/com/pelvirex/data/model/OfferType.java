package com.pelvirex.data.model;

import java.util.List;

/**
 * A titled section of offers on the home screen (e.g. "In Store Offers "). Equality is identity.
 */
public class OfferType {

    private String offerType;
    private List<Offer> arrayList;

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public List<Offer> getArrayList() {
        return arrayList;
    }

    public void setArrayList(List<Offer> arrayList) {
        this.arrayList = arrayList;
    }
}
