/*
 * Retrofit interface that issues a GET to "shop/" and decodes a StoreResponse stream.
 */
package com.pelvirex.data.source.remote;

import com.pelvirex.data.model.StoreResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;

public interface StoreService {
    @GET("shop/")
    Flowable<StoreResponse> getStores();
}
