/*
 * On-device implementation of ProductDataSource, held as one shared instance that getInstance
 * creates lazily. Its one query takes a shop id, matching the shop_id lookup that ProductService
 * makes remotely.
 */
package com.pelvirex.data.source.local;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.Product;
import com.pelvirex.data.source.ProductDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class LocalProductDataSource implements ProductDataSource {
    private static final String TAG = "LocalProductDataSource";

    private static LocalProductDataSource instance;

    @NonNull
    private final OfferDao offerDao;

    private LocalProductDataSource(@NonNull OfferDao offerDao) {
        this.offerDao = offerDao;
    }

    /**
     * Locked so that concurrent first calls create only one instance. The anonymous OfferDao
     * passed in has empty insert, update and delete bodies.
     */
    public synchronized static LocalProductDataSource getInstance() {
        if (instance == null) {
            instance = new LocalProductDataSource(new OfferDao() {
                @Override
                public void insert(Offer item) {

                }

                @Override
                public void insert(List<Offer> items) {

                }

                @Override
                public void update(Offer item) {

                }

                @Override
                public void delete(Offer item) {

                }
            });
        }
        return instance;
    }


    @Override
    public Flowable<List<Product>> getProducts(int shopId) {
        return null;
    }
}
