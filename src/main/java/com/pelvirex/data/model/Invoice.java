package com.pelvirex.data.model;

import android.os.Parcel;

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

    public Invoice() {
    }

    protected Invoice(Parcel in) {
        id = in.readInt();
        netPrice = in.readString();
        discount = in.readString();
        discountPrice = in.readString();
        status = in.readInt();
        createdAt = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(netPrice);
        dest.writeString(discount);
        dest.writeString(discountPrice);
        dest.writeInt(status);
        dest.writeString(createdAt);
    }

    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };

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
