/*
 * Declares the two category queries, each returning a Flowable list of Category.
 */
package com.pelvirex.data.source;

import com.pelvirex.data.model.Category;

import io.reactivex.Flowable;

import java.util.List;

public interface CategoryDataSource {

    Flowable<List<Category>> getFeaturedCategory();

    Flowable<List<Category>> getCategory();
}
