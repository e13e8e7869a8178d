package com.pelvirex.data.model;

import java.util.List;

/**
 * A page of store-invoice/: {"results": [InvoiceStorePanel...]}.
 */
public class StorePanelResponse {

    private List<InvoiceStorePanel> results;

    public List<InvoiceStorePanel> getResults() {
        return results;
    }
}
