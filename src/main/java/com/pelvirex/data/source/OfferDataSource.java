package com.pelvirex.data.source;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.OfferOfTheHour;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Offer queries. Paged methods take pageSize and pageCount before cityId. getNearbyOffers takes
 * the latitude as a String and the longitude as a double.
 */
public interface OfferDataSource {

    Flowable<List<Offer>> getLatestOffers(int pageSize, int pageCount, @NonNull String cityId);

    Flowable<List<Offer>> getTopOffers(int pageSize, int pageCount, @NonNull String cityId);

    Flowable<List<Offer>> getOnlineOffers(int pageSize, int pageCount, @NonNull String cityId);

    Flowable<List<Offer>> getOfflineOffers(int pageSize, int pageCount, @NonNull String cityId);

    Flowable<List<Offer>> getOfferExpireSoon(int pageSize, int pageCount, @NonNull String cityId);

    Flowable<List<Offer>> getNearbyOffers(@NonNull String cityId, @NonNull String lat, double lon);

    Flowable<List<Offer>> getOffers(@NonNull String cityId);

    Flowable<List<Offer>> getAllOffer();

    Flowable<List<OfferOfTheHour>> getOfferOfTheHour();
}
