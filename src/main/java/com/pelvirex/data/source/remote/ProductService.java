package com.pelvirex.data.source.remote;

import com.pelvirex.data.model.ProductResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProductService {
    /**
     * The store id goes out as shop_id, for example product/?shop_id=7.
     */
    @GET("product/")
    Flowable<ProductResponse> getProductByShopId(@Query("shop_id") int storeId);
}
