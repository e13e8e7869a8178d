/*
 * Holds one offer-of-the-hour item so it can be passed between screens as a Parcelable, with the
 * actual offer kept in detail. Gson fills the three fields from JSON, and since there are no
 * setters, only the parcel constructor sets them after parsing.
 */
package com.pelvirex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An item of offer-of-the-hour/: {"id", "updated_at", "detail": {offer}}. Its id is the item's
 * own, not the id of the offer in detail.
 */
public class OfferOfTheHour extends BaseParcel implements Parcelable {

    private int id;
    @SerializedName("updated_at")
    private String updatedAt;
    private Offer detail;

    public OfferOfTheHour() {
    }

    /**
     * Reads id, updatedAt and detail in the order writeToParcel writes them; detail comes back
     * through Offer.CREATOR and stays null if it was written as null.
     */
    protected OfferOfTheHour(Parcel in) {
        id = in.readInt();
        updatedAt = in.readString();
        detail = in.readParcelable(Offer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(updatedAt);
        dest.writeParcelable(detail, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OfferOfTheHour> CREATOR = new Creator<OfferOfTheHour>() {
        @Override
        public OfferOfTheHour createFromParcel(Parcel in) {
            return new OfferOfTheHour(in);
        }

        @Override
        public OfferOfTheHour[] newArray(int size) {
            return new OfferOfTheHour[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Offer getDetail() {
        return detail;
    }
}
