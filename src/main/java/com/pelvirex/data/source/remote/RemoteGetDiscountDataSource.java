/*
 * Wraps a Retrofit DiscountService built once, lazily and under a lock, with the API base URL,
 * Gson and the RxJava2 adapter. The class implements DiscountService itself, so it takes the same
 * discount code, bill number, bill amount and store id arguments.
 */
package com.pelvirex.data.source.remote;

import android.support.annotation.NonNull;

import com.pelvirex.misc.Constants;

import io.reactivex.Flowable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteGetDiscountDataSource implements DiscountService {
    private static final String TAG = "RemoteGetDiscountDataSource";
    private static RemoteGetDiscountDataSource instance;

    @NonNull
    private final DiscountService service;

    private RemoteGetDiscountDataSource(@NonNull DiscountService service) {
        this.service = service;
    }

    /**
     * Only the first call reaches the builder, and the base URL is read from Constants at that
     * moment. Every later call returns the same instance.
     */
    public synchronized static RemoteGetDiscountDataSource getInstance() {
        if (instance == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.INSTANCE.getApiUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            DiscountService service = retrofit.create(DiscountService.class);
            instance = new RemoteGetDiscountDataSource(service);
        }
        return instance;
    }


    @Override
    public Flowable<String> getDiscountResponse(String discountCode, String billNo, String billAmt, int storeID) {
        return null;
    }
}
