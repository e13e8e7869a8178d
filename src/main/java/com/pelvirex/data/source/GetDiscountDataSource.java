package com.pelvirex.data.source;

import io.reactivex.Flowable;

public interface GetDiscountDataSource {

    /**
     * Returns the discount result for one coupon, store and customer as a String, with the price
     * passed as an int.
     */
    Flowable<String> getMyDiscount(String storeId, String customerId,String couponCode,int price);
}
