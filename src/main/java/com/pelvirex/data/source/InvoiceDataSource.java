/*
 * Declares one query that returns all invoices as a Flowable list.
 */
package com.pelvirex.data.source;

import com.pelvirex.data.model.Invoice;

import io.reactivex.Flowable;

import java.util.List;

public interface InvoiceDataSource {

    Flowable<List<Invoice>> getInvoices();

}
