/*
 * Fetches categories over HTTP through a Retrofit CategoryService. The service is built once, on
 * the first getInstance call, with the API base URL from Constants, Gson for the bodies and the
 * RxJava2 adapter so that calls return Flowable. Both methods pass the service's list through
 * flatMap, which gathers the same items into a new list and emits it once.
 */
package com.pelvirex.data.source.remote;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Category;
import com.pelvirex.data.source.CategoryDataSource;
import com.pelvirex.misc.Constants;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteCategoryDataSource implements CategoryDataSource {
    private static final String TAG = "RemoteCategoryDataSource";
    private static RemoteCategoryDataSource instance;

    @NonNull
    private final CategoryService service;

    private RemoteCategoryDataSource(@NonNull CategoryService service) {
        this.service = service;
    }

    /**
     * Synchronized lazy creation: only the first call builds Retrofit, and the base URL is read
     * from Constants at that moment. Later calls reuse this instance and its service.
     */
    public synchronized static RemoteCategoryDataSource getInstance() {
        if (instance == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.INSTANCE.getApiUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            CategoryService service = retrofit.create(CategoryService.class);
            instance = new RemoteCategoryDataSource(service);
        }
        return instance;
    }


    @Override
    public Flowable<List<Category>> getFeaturedCategory() {
        // flatMap splits each response list into its items and toList gathers them again, so one
        // list is emitted per response in server order. An empty response still emits an empty
        // list, unlike the offer sources, which complete without emitting anything.
        return service.getFeaturedCategory().
                flatMap(new Function<List<Category>, Publisher<List<Category>>>() {
                    @Override
                    public Publisher<List<Category>> apply(List<Category> categories) throws Exception {
                        return Flowable.fromIterable(categories).toList().toFlowable();
                    }
                });
    }

    @Override
    public Flowable<List<Category>> getCategory() {
        return service.getCategory().
                flatMap(new Function<List<Category>, Publisher<List<Category>>>() {
                    @Override
                    public Publisher<List<Category>> apply(List<Category> categories) throws Exception {
                        return Flowable.fromIterable(categories).toList().toFlowable();
                    }
                });
    }
}
