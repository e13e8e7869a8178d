package com.pelvirex.data.source;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.OfferOfTheHour;
import com.pelvirex.data.source.local.LocalOfferDataSource;
import com.pelvirex.data.source.remote.RemoteOfferDataSource;
import com.pelvirex.misc.ResponseMapper;
import com.pelvirex.misc.RxMapper;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Single shared offer repository. Every query is passed straight to the remote source, with no
 * caching or merging here.
 */
public final class OfferRepository extends Repository<String, Offer> implements OfferDataSource {

    private static OfferRepository instance = null;

    @NonNull
    private final OfferDataSource localSource;
    @NonNull
    private final OfferDataSource remoteSource;

    private OfferRepository(@NonNull OfferDataSource localSource, @NonNull OfferDataSource remoteSource,
                            @NonNull ResponseMapper responseMapper, @NonNull RxMapper rxMapper) {
        super(responseMapper, rxMapper);
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    /**
     * Synchronized lazy singleton. Only the first call's mappers are used, and arguments from
     * later calls are ignored.
     */
    public static synchronized OfferRepository getInstance(@NonNull ResponseMapper responseMapper,
                                                           @NonNull RxMapper rxMapper) {
        if (instance == null) {
            OfferDataSource localDataSource = LocalOfferDataSource.getInstance();
            OfferDataSource remoteDataSource = RemoteOfferDataSource.getInstance();
            instance = new OfferRepository(localDataSource, remoteDataSource, responseMapper, rxMapper);
        }
        return instance;
    }

    /**
     * Paged queries pass pageSize, pageCount and cityId in the same order the interface declares
     * them. Swapping the two ints would still compile.
     */
    @Override
    public Flowable<List<Offer>> getLatestOffers(int pageSize, int pageCount, @NonNull String cityId) {
        return remoteSource.getLatestOffers(pageSize, pageCount, cityId);
    }

    @Override
    public Flowable<List<Offer>> getTopOffers(int pageSize, int pageCount, @NonNull String cityId) {
        return remoteSource.getTopOffers(pageSize, pageCount, cityId);
    }

    @Override
    public Flowable<List<Offer>> getOnlineOffers(int pageSize, int pageCount, @NonNull String cityId) {
        return remoteSource.getOnlineOffers(pageSize, pageCount, cityId);
    }

    @Override
    public Flowable<List<Offer>> getOfflineOffers(int pageSize, int pageCount, @NonNull String cityId) {
        return remoteSource.getOfflineOffers(pageSize, pageCount, cityId);
    }

    /**
     * Arguments pass through unchanged, with lat still as a String and lon as a double.
     */
    @Override
    public Flowable<List<Offer>> getNearbyOffers(@NonNull String cityId, @NonNull String lat, double lon) {
        return remoteSource.getNearbyOffers(cityId, lat, lon);
    }

    @Override
    public Flowable<List<Offer>> getOffers(@NonNull String cityId) {
        return remoteSource.getOffers(cityId);
    }

    @Override
    public Flowable<List<Offer>> getAllOffer() {
        return remoteSource.getAllOffer();
    }

    @Override
    public Flowable<List<Offer>> getOfferExpireSoon(int pageSize, int pageCount, @NonNull String cityId) {
        return remoteSource.getOfferExpireSoon(pageSize, pageCount, cityId);
    }

    @Override
    public Flowable<List<OfferOfTheHour>> getOfferOfTheHour() {
        return remoteSource.getOfferOfTheHour();
    }

}
