package com.pelvirex.data.model;

import java.util.List;

/**
 * Body of POST invoice/: {"items": [SubmitBill...], "store"}.
 */
public class ItemSubmitBill {

    private List<SubmitBill> items;
    private int store;

    public void setItems(List<SubmitBill> items) {
        this.items = items;
    }

    public void setStore(int store) {
        this.store = store;
    }
}
