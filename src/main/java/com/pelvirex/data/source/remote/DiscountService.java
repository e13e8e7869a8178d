/*
 * Declares one POST to invoice-on-discount-code/ whose four arguments travel as URL query
 * parameters rather than in a body; for example, a storeID of 3 adds store=3 to the URL.
 */
package com.pelvirex.data.source.remote;

import io.reactivex.Flowable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DiscountService {

    @POST("invoice-on-discount-code/")
    Flowable<String> getDiscountResponse(@Query("discount_code") String discountCode,
                                         @Query("bill_number") String billNo,
                                         @Query("bill_amount") String billAmt,
                                         @Query("store") int storeID);
}
