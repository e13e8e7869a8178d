/*
 * Declares one GET call to invoice/ whose reply is wrapped in InvoiceResponse.
 */
package com.pelvirex.data.source.remote;

import com.pelvirex.data.model.InvoiceResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;

public interface InvoiceService {

    @GET("invoice/")
    Flowable<InvoiceResponse> getInvoices();
}
