package com.pelvirex.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A customer's invoice, an element of invoice/. The three amounts are the API's strings with two
 * decimals; status 0 = pending, 1 = paid, 2 = cancelled.
 */
public class Invoice extends BaseParcel {

    private int id;
    @SerializedName("net_price")
    private String netPrice;
    private String discount;
    @SerializedName("discount_price")
    private String discountPrice;
    private int status;
    @SerializedName("created_at")
    private String createdAt;

    public int getId() {
        return id;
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

    public int getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
