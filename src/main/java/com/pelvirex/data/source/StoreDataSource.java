/*
 * Declares one query returning all stores as a Flowable list.
 */
package com.pelvirex.data.source;

import com.pelvirex.data.model.Store;

import io.reactivex.Flowable;

import java.util.List;

public interface StoreDataSource {

    Flowable<List<Store>> getStores();

}
