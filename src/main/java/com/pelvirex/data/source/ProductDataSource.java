package com.pelvirex.data.source;

import com.pelvirex.data.model.Product;

import io.reactivex.Flowable;

import java.util.List;

public interface ProductDataSource {

    /**
     * Products of one shop, identified by its int id.
     */
    Flowable<List<Product>> getProducts(int shopId);

}
