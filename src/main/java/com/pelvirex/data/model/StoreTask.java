package com.pelvirex.data.model;

/**
 * Task on Stores, queued by the view model's runner thread.
 */
public class StoreTask extends Task<Store> {
}
