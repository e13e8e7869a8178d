/*
 * On-device implementation of GetDiscountDataSource, created once and shared through getInstance
 * since the constructor is private. Its single query takes a discount code, bill number, bill
 * amount and store id, the same inputs the remote DiscountService sends.
 */
package com.pelvirex.data.source.local;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Offer;
import com.pelvirex.data.source.GetDiscountDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class LocalGetDiscountDataSource implements GetDiscountDataSource {
    private static final String TAG = "LocalGetDiscountDataSource";

    private static LocalGetDiscountDataSource instance;

    @NonNull
    private final OfferDao offerDao;

    private LocalGetDiscountDataSource(@NonNull OfferDao offerDao) {
        this.offerDao = offerDao;
    }

    /**
     * The lock makes the first-call null check and the assignment atomic, so only one instance is
     * ever built. The OfferDao it receives has empty write methods.
     */
    public synchronized static LocalGetDiscountDataSource getInstance() {
        if (instance == null) {
            instance = new LocalGetDiscountDataSource(new OfferDao() {
                @Override
                public void insert(Offer item) {

                }

                @Override
                public void insert(List<Offer> items) {

                }

                @Override
                public void update(Offer item) {

                }

                @Override
                public void delete(Offer item) {

                }
            });
        }
        return instance;
    }


    @Override
    public Flowable<String> getMyDiscount(String discountCode, String billNo, String billAmt, int storeID) {
        return null;
    }
}
