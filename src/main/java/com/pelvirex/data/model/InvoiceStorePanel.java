package com.pelvirex.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * An invoice as the store staff sees it (store-invoice/). Gson parses "updated_at" into a Date.
 */
public class InvoiceStorePanel {

    private int id;
    private String user;
    @SerializedName("net_price")
    private String netPrice;
    private String discount;
    @SerializedName("discount_price")
    private String discountPrice;
    @SerializedName("updated_at")
    private Date updatedAt;
    private int status;

    public int getId() {
        return id;
    }

    public String getUser() {
        return user;
    }

    public String getNetPrice() {
        return netPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    /** 1 = paid, 2 = cancelled, otherwise pending. */
    public int getStatus() {
        return status;
    }
}
