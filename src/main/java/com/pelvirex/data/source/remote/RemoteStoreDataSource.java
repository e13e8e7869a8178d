/*
 * Fetches the store list over HTTP and exposes it as a reactive stream behind the StoreDataSource
 * contract. getInstance lazily creates a single instance holding a Retrofit StoreService,
 * configured with Gson conversion and RxJava 2 call adaptation. getStores maps each StoreResponse
 * to one emitted list of stores, or completes without emitting when the response reports no
 * stores.
 */
package com.pelvirex.data.source.remote;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Store;
import com.pelvirex.data.model.StoreResponse;
import com.pelvirex.data.source.StoreDataSource;
import com.pelvirex.misc.Constants;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteStoreDataSource implements StoreDataSource {
    private static final String TAG = "RemoteStoreDataSource";
    private static RemoteStoreDataSource instance;

    @NonNull
    private final StoreService service;

    private RemoteStoreDataSource(@NonNull StoreService service){
        this.service = service;
    }

    /**
     * Synchronized so that racing first callers share one instance and one Retrofit client.
     */
    public static synchronized RemoteStoreDataSource getInstance(){
        if (instance == null){
            StoreService service = new Retrofit.Builder()
                    .baseUrl(Constants.INSTANCE.getApiUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(StoreService.class);

            instance = new RemoteStoreDataSource(service);
        }
        return instance;
    }

    @Override
    public Flowable<List<Store>> getStores() {
        return service.getStores()
                .flatMap(new Function<StoreResponse, Publisher<List<Store>>>() {
                    @Override
                    public Publisher<List<Store>> apply(StoreResponse response) throws Exception {
                        if (response.hasStores()){
                            // Collects the response's stores into one List and emits it as a
                            // single item.
                            return Flowable.fromIterable(response.getStores()).toList().toFlowable();
                        }
                        // An empty response yields completion with no emission, not an empty list.
                        return Flowable.empty();
                    }
                });
    }
}
