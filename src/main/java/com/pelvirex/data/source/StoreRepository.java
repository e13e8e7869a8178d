/*
 * Serves the store list through one shared repository that forwards getStores directly to the
 * remote store source. getInstance creates the instance on first use, wiring in the local and
 * remote store sources' own shared instances and the given mappers.
 */
package com.pelvirex.data.source;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Store;
import com.pelvirex.data.source.local.LocalStoreDataSource;
import com.pelvirex.data.source.remote.RemoteStoreDataSource;
import com.pelvirex.misc.ResponseMapper;
import com.pelvirex.misc.RxMapper;

import io.reactivex.Flowable;

import java.util.List;

public final class StoreRepository extends Repository<String, Store> implements StoreDataSource {

    private static StoreRepository instance = null;

    @NonNull
    private final StoreDataSource localSource;
    @NonNull
    private final StoreDataSource remoteSource;

    private StoreRepository(@NonNull StoreDataSource localSource, @NonNull StoreDataSource remoteSource,
                            @NonNull ResponseMapper responseMapper, @NonNull RxMapper rxMapper) {
        super(responseMapper, rxMapper);
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    /**
     * Synchronized, so only one StoreRepository is built; a later call with different mappers
     * still returns the first instance holding the first mappers.
     */
    public static synchronized StoreRepository getInstance(@NonNull ResponseMapper responseMapper,
                                                           @NonNull RxMapper rxMapper) {
        if (instance == null) {
            StoreDataSource localDataSource = LocalStoreDataSource.getInstance();
            StoreDataSource remoteDataSource = RemoteStoreDataSource.getInstance();
            instance = new StoreRepository(localDataSource, remoteDataSource, responseMapper, rxMapper);
        }
        return instance;
    }

    @Override
    public Flowable<List<Store>> getStores() {
        // Returns the remote Flowable as is, so errors it signals reach the subscriber unchanged.
        return remoteSource.getStores();
    }
}
