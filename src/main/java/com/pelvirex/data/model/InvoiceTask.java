package com.pelvirex.data.model;

/**
 * Task on Invoices, queued by the view model's runner thread.
 */
public class InvoiceTask extends Task<Invoice> {
}
