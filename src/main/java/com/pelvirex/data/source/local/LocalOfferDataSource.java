/*
 * On-device implementation of OfferDataSource, created once through a synchronized getInstance and
 * built around an OfferDao whose write methods have empty bodies. It declares the same queries as
 * the remote offer source: paged lists by limit and offset with an ordering or query string, an
 * unpaged search, an all-offers call, a search by location and distance, and the offer of the
 * hour.
 */
package com.pelvirex.data.source.local;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.OfferOfTheHour;
import com.pelvirex.data.source.OfferDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class LocalOfferDataSource implements OfferDataSource {
    private static final String TAG = "LocalOfferDataSource";

    private static LocalOfferDataSource instance;

    @NonNull
    private final OfferDao offerDao;

    private LocalOfferDataSource(@NonNull OfferDao offerDao) {
        this.offerDao = offerDao;
    }

    /**
     * The private constructor leaves this as the only way in. The lock keeps concurrent first
     * calls from building two instances, and later calls return the stored one unchanged.
     */
    public synchronized static LocalOfferDataSource getInstance() {
        if (instance == null) {
            instance = new LocalOfferDataSource(new OfferDao() {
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
    public Flowable<List<Offer>> getAllOffer() {
        return null;
    }

    @Override
    public Flowable<List<Offer>> getLatestOffers(int limit, int offset, String ordering) {
        return null;
    }

    @Override
    public Flowable<List<Offer>> getTopOffers(int limit, int offset, String query) {
        return null;
    }

    @Override
    public Flowable<List<Offer>> getOnlineOffers(int limit, int offset, String query) {
        return null;
    }

    @Override
    public Flowable<List<Offer>> getOfflineOffers(int limit, int offset, String query) {
        return null;
    }

    @Override
    public Flowable<List<Offer>> getOfferExpireSoon(int limit, int offset, @NonNull String query) {
        return null;
    }

    @Override
    public Flowable<List<Offer>> getOffers(String query) {
        return null;
    }

    @Override
    public Flowable<List<Offer>> getNearbyOffers(String query, String currentLocation, double distance) {
        return null;
    }

    @Override
    public Flowable<List<OfferOfTheHour>> getOfferOfTheHour() {
        return null;
    }
}
