package com.pelvirex.data.model;

/**
 * Body of PATCH store-invoice/{id}/: {"customer": true, "status": 1|2}.
 */
public class StoreItem {

    private boolean customer;
    /** 1 = paid, 2 = cancelled. */
    private int status;

    public void setCustomer(boolean customer) {
        this.customer = customer;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
