/*
 * Request body filled through setters and serialized by Gson; the class has no getters.
 */
package com.pelvirex.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST invoice-on-discount-code/: {"discount_code", "bill_number", "bill_amount", "store"}.
 */
public class ItemGetDiscount {

    @SerializedName("discount_code")
    private String discountCode;
    /**
     * Boxed so an unset bill number stays null, which Gson's default settings leave out of the
     * JSON; store is a primitive, so it is always sent, as 0 when never set.
     */
    @SerializedName("bill_number")
    private Integer billNumber;
    @SerializedName("bill_amount")
    private Integer billAmount;
    private int store;

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public void setBillNumber(Integer billNumber) {
        this.billNumber = billNumber;
    }

    public void setBillAmount(Integer billAmount) {
        this.billAmount = billAmount;
    }

    public void setStore(int store) {
        this.store = store;
    }
}
