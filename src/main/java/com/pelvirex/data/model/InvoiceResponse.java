package com.pelvirex.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of invoice/: {"results": [Invoice...]}.
 */
public class InvoiceResponse {

    @SerializedName("results")
    private List<Invoice> invoices;

    public List<Invoice> getInvoices() {
        return invoices;
    }

    /** True when the page holds at least one invoice. */
    public boolean hasInvoices() {
        return invoices != null && !invoices.isEmpty();
    }
}
