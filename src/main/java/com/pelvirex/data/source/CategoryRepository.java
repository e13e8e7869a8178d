/*
 * Provides one shared category repository that answers both category queries by handing them
 * straight to the remote category source. getInstance builds the instance on its first call from
 * the local and remote sources' own getInstance results plus the given mappers, and every later
 * call returns that same object.
 */
package com.pelvirex.data.source;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Category;
import com.pelvirex.data.source.local.LocalCategoryDataSource;
import com.pelvirex.data.source.remote.RemoteCategoryDataSource;
import com.pelvirex.misc.ResponseMapper;
import com.pelvirex.misc.RxMapper;

import io.reactivex.Flowable;

import java.util.List;

public final class CategoryRepository extends Repository<String, Category> implements CategoryDataSource {

    private static CategoryRepository instance = null;

    @NonNull
    private final CategoryDataSource localSource;
    @NonNull
    private final CategoryDataSource remoteSource;

    private CategoryRepository(@NonNull CategoryDataSource localSource, @NonNull CategoryDataSource remoteSource,
                               @NonNull ResponseMapper responseMapper, @NonNull RxMapper rxMapper) {
        super(responseMapper, rxMapper);
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    /**
     * Synchronized so two threads making the first call cannot each build an instance; the mappers
     * passed on any later call are ignored, since only the first call reaches the constructor.
     */
    public static synchronized CategoryRepository getInstance(@NonNull ResponseMapper responseMapper,
                                                              @NonNull RxMapper rxMapper) {
        if (instance == null) {
            CategoryDataSource localDataSource = LocalCategoryDataSource.getInstance();
            CategoryDataSource remoteDataSource = RemoteCategoryDataSource.getInstance();
            instance = new CategoryRepository(localDataSource, remoteDataSource, responseMapper, rxMapper);
        }
        return instance;
    }

    @Override
    public Flowable<List<Category>> getFeaturedCategory() {
        return remoteSource.getFeaturedCategory();
    }

    @Override
    public Flowable<List<Category>> getCategory() {
        return remoteSource.getCategory();
    }

}
