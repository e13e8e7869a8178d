/*
 * On-device implementation of StoreDataSource, exposed as one lazily created shared instance
 * because the constructor is private. It holds an OfferDao and declares the store list query.
 */
package com.pelvirex.data.source.local;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.Store;
import com.pelvirex.data.source.StoreDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class LocalStoreDataSource implements StoreDataSource {

    private static final String TAG = "LocalStoreDataSource";

    private static LocalStoreDataSource instance;

    @NonNull
    private final OfferDao offerDao;

    private LocalStoreDataSource(@NonNull OfferDao offerDao) {
        this.offerDao = offerDao;
    }

    /**
     * Synchronized so that the null check and the assignment happen together and only one instance
     * is built; later calls reuse it. The DAO given to it is anonymous, and every write method on
     * it is empty.
     */
    public synchronized static LocalStoreDataSource getInstance() {
        if (instance == null) {
            instance = new LocalStoreDataSource(new OfferDao() {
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
    public Flowable<List<Store>> getStores() {
        return null;
    }
}
