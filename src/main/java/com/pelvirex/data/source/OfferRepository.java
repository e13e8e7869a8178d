/*
 * Exposes each query in OfferDataSource through one shared repository, with every method passing
 * its arguments unchanged to the remote offer source and returning that source's Flowable. Paged
 * queries carry limit and offset, the nearby query carries a position String and a radius, and the
 * offer-of-the-hour query yields OfferOfTheHour items rather than Offer. The instance is built
 * lazily by getInstance and reused afterwards.
 */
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
     * Synchronized so concurrent first calls build only one instance; mappers given after that
     * first call are never used.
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
     * Paged queries pass limit, offset and the query in the same order the interface declares
     * them. Swapping the two ints would still compile.
     */
    @Override
    public Flowable<List<Offer>> getLatestOffers(int limit, int offset, @NonNull String ordering) {
        return remoteSource.getLatestOffers(limit, offset, ordering);
    }

    @Override
    public Flowable<List<Offer>> getTopOffers(int limit, int offset, @NonNull String query) {
        // The String is named query here but ordering in getLatestOffers; both are forwarded
        // untouched in third position.
        return remoteSource.getTopOffers(limit, offset, query);
    }

    @Override
    public Flowable<List<Offer>> getOnlineOffers(int limit, int offset, @NonNull String query) {
        return remoteSource.getOnlineOffers(limit, offset, query);
    }

    @Override
    public Flowable<List<Offer>> getOfflineOffers(int limit, int offset, @NonNull String query) {
        return remoteSource.getOfflineOffers(limit, offset, query);
    }

    /**
     * Arguments pass through unchanged, the position still as a String and the radius as a double.
     */
    @Override
    public Flowable<List<Offer>> getNearbyOffers(@NonNull String query, @NonNull String position, double radius) {
        return remoteSource.getNearbyOffers(query, position, radius);
    }

    @Override
    public Flowable<List<Offer>> getOffers(@NonNull String query) {
        // Takes no limit or offset, so the size of the returned list is whatever the remote source
        // emits for this query.
        return remoteSource.getOffers(query);
    }

    @Override
    public Flowable<List<Offer>> getAllOffer() {
        // Takes no arguments at all; the remote source alone decides which offers make up the
        // list.
        return remoteSource.getAllOffer();
    }

    @Override
    public Flowable<List<Offer>> getOfferExpireSoon(int limit, int offset, @NonNull String query) {
        return remoteSource.getOfferExpireSoon(limit, offset, query);
    }

    @Override
    public Flowable<List<OfferOfTheHour>> getOfferOfTheHour() {
        // Emits OfferOfTheHour lists, a different element type from the Offer this repository is
        // parameterized with, so these results do not fit the inherited subjects' Response<Offer>
        // or Response<List<Offer>> types.
        return remoteSource.getOfferOfTheHour();
    }

}
