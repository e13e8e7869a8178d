/*
 * On-device implementation of InvoiceDataSource, kept as one instance because the only constructor
 * is private and getInstance creates it lazily. It exposes the invoice list declared by the
 * interface and holds an OfferDao.
 */
package com.pelvirex.data.source.local;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Invoice;
import com.pelvirex.data.model.Offer;
import com.pelvirex.data.source.InvoiceDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class LocalInvoiceDataSource implements InvoiceDataSource {

    private static final String TAG = "LocalInvoiceDataSource";

    private static LocalInvoiceDataSource instance;

    @NonNull
    private final OfferDao offerDao;

    private LocalInvoiceDataSource(@NonNull OfferDao offerDao) {
        this.offerDao = offerDao;
    }

    /**
     * Synchronized lazy creation: the first call builds the instance around an anonymous OfferDao
     * whose four write methods do nothing, and each later call returns that same instance.
     */
    public synchronized static LocalInvoiceDataSource getInstance() {
        if (instance == null) {
            instance = new LocalInvoiceDataSource(new OfferDao() {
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
    public Flowable<List<Invoice>> getInvoices() {
        return null;
    }
}
