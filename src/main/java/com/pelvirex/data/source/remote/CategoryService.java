/*
 * Declares two GET calls, featured-category/ and category/, each returning a plain List<Category>
 * with no wrapper object.
 */
package com.pelvirex.data.source.remote;

import com.pelvirex.data.model.Category;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;

public interface CategoryService  {
    @GET("featured-category/")
    Flowable<List<Category>> getFeaturedCategory();

    @GET("category/")
    Flowable<List<Category>> getCategory();
}
