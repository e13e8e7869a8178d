/*
 * On-device implementation of CategoryDataSource, reached only through getInstance because the
 * constructor is private. The instance wraps an OfferDao and exposes the featured and full
 * category lists declared by the interface.
 */
package com.pelvirex.data.source.local;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Category;
import com.pelvirex.data.model.Offer;
import com.pelvirex.data.source.CategoryDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class LocalCategoryDataSource implements CategoryDataSource {
    private static final String TAG = "LocalCategoryDataSource";

    private static LocalCategoryDataSource instance;

    @NonNull
    private final OfferDao offerDao;

    private LocalCategoryDataSource(@NonNull OfferDao offerDao) {
        this.offerDao = offerDao;
    }

    /**
     * Synchronized so that concurrent first calls cannot both see null and build two instances;
     * later calls return the stored one. The OfferDao supplied is anonymous, and its insert,
     * update and delete bodies are empty.
     */
    public synchronized static LocalCategoryDataSource getInstance() {
        if (instance == null) {
            instance = new LocalCategoryDataSource(new OfferDao() {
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
    public Flowable<List<Category>> getFeaturedCategory() {
        return null;
    }

    @Override
    public Flowable<List<Category>> getCategory() {
        return null;
    }
}
