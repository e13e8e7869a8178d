package com.pelvirex.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of shop/: {"results": [Store...]}.
 */
public class StoreResponse {

    @SerializedName("results")
    private List<Store> stores;

    public List<Store> getStores() {
        return stores;
    }

    /** True when the page holds at least one store. */
    public boolean hasStores() {
        return stores != null && !stores.isEmpty();
    }
}
