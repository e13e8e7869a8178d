package com.pelvirex.data.source;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.OfferOfTheHour;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Offer queries. Paged methods take limit and offset before the query. getNearbyOffers takes
 * the position as a "lat,lng" String and the radius as a double.
 */
public interface OfferDataSource {

    Flowable<List<Offer>> getLatestOffers(int limit, int offset, @NonNull String ordering);

    Flowable<List<Offer>> getTopOffers(int limit, int offset, @NonNull String query);

    Flowable<List<Offer>> getOnlineOffers(int limit, int offset, @NonNull String query);

    Flowable<List<Offer>> getOfflineOffers(int limit, int offset, @NonNull String query);

    Flowable<List<Offer>> getOfferExpireSoon(int limit, int offset, @NonNull String query);

    Flowable<List<Offer>> getNearbyOffers(@NonNull String query, @NonNull String position, double radius);

    Flowable<List<Offer>> getOffers(@NonNull String query);

    Flowable<List<Offer>> getAllOffer();

    Flowable<List<OfferOfTheHour>> getOfferOfTheHour();
}
