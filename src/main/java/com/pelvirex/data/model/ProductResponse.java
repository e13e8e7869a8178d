package com.pelvirex.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of product/?shop_id=: {"results": [Product...]}.
 */
public class ProductResponse {

    @SerializedName("results")
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }

    /** True when the page holds at least one product. */
    public boolean hasProduct() {
        return products != null && !products.isEmpty();
    }
}
