/*
 * Fetches a shop's products over HTTP and exposes them as a reactive stream behind the
 * ProductDataSource contract. getInstance lazily builds one Retrofit-backed ProductService with
 * Gson conversion and RxJava 2 call adaptation, and later calls reuse it. getProducts turns each
 * ProductResponse into a single list emission, or into a completion with no emission when the
 * response reports no products.
 */
package com.pelvirex.data.source.remote;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Product;
import com.pelvirex.data.model.ProductResponse;
import com.pelvirex.data.source.ProductDataSource;
import com.pelvirex.misc.Constants;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteProductDataSource implements ProductDataSource{
    private static final String TAG = "RemoteProductDataSource";
    private static RemoteProductDataSource instance;

    @NonNull
    private final ProductService service;

    private RemoteProductDataSource(@NonNull ProductService service){
        this.service = service;
    }

    /**
     * Synchronized so that concurrent first calls build only one Retrofit client; after that the
     * cached instance is returned.
     */
    public static synchronized RemoteProductDataSource getInstance(){
        if (instance == null){
            ProductService service = new Retrofit.Builder()
                    .baseUrl(Constants.INSTANCE.getApiUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ProductService.class);

            instance = new RemoteProductDataSource(service);
        }
        return instance;
    }

    @Override
    public Flowable<List<Product>> getProducts(int shopId) {
        return service.getProductByShopId(shopId)
                .flatMap(new Function<ProductResponse, Publisher<List<Product>>>() {
                    @Override
                    public Publisher<List<Product>> apply(ProductResponse response) throws Exception {
                        if (response.hasProduct()){
                            // fromIterable then toList gathers the response's products into one
                            // List, emitted as a single item.
                            return Flowable.fromIterable(response.getProducts()).toList().toFlowable();
                        }
                        // With no products the inner stream completes without emitting, so
                        // subscribers get no list at all rather than an empty one.
                        return Flowable.empty();
                    }
                });
    }

}
