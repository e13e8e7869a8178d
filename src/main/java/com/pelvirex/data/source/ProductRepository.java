/*
 * Provides products per shop through one shared repository that forwards the shop id to the remote
 * product source and returns its Flowable unchanged. The instance comes from a lazy, synchronized
 * getInstance, so every caller works with the same object and the same inherited subjects.
 */
package com.pelvirex.data.source;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Product;
import com.pelvirex.data.source.local.LocalProductDataSource;
import com.pelvirex.data.source.remote.RemoteProductDataSource;
import com.pelvirex.misc.ResponseMapper;
import com.pelvirex.misc.RxMapper;

import io.reactivex.Flowable;

import java.util.List;

public final class ProductRepository extends Repository<String, Product> implements ProductDataSource {

    private static ProductRepository instance = null;

    @NonNull
    private final ProductDataSource localSource;
    @NonNull
    private final ProductDataSource remoteSource;

    private ProductRepository(@NonNull ProductDataSource localSource, @NonNull ProductDataSource remoteSource,
                              @NonNull ResponseMapper responseMapper, @NonNull RxMapper rxMapper) {
        super(responseMapper, rxMapper);
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    /**
     * The first call fixes the mappers and sources for as long as the static field holds the
     * instance; nothing in this class resets it, so later arguments are ignored.
     */
    public static synchronized ProductRepository getInstance(@NonNull ResponseMapper responseMapper,
                                                             @NonNull RxMapper rxMapper) {
        if (instance == null) {
            ProductDataSource localDataSource = LocalProductDataSource.getInstance();
            ProductDataSource remoteDataSource = RemoteProductDataSource.getInstance();
            instance = new ProductRepository(localDataSource, remoteDataSource, responseMapper, rxMapper);
        }
        return instance;
    }

    @Override
    public Flowable<List<Product>> getProducts(int shopId) {
        // The int shop id is passed as is with no check on its value, so zero or negative ids
        // reach the remote source too.
        return remoteSource.getProducts(shopId);
    }
}
