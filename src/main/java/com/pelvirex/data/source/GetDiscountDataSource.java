package com.pelvirex.data.source;

import io.reactivex.Flowable;

public interface GetDiscountDataSource {

    /**
     * Returns the discount result for a discount code, bill number and bill amount at one store as
     * a String, with the store id passed as an int.
     */
    Flowable<String> getMyDiscount(String discountCode, String billNo,String billAmt,int storeID);
}
