/*
 * Holds one offer branch's address text so it can travel inside an Offer's parcel, where Offer
 * writes its branch list with writeTypedList and rebuilds it through CREATOR. The four strings go
 * out and come back in one fixed order, so this constructor and writeToParcel must always change
 * together.
 */
package com.pelvirex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A branch (shop address) of an offer: JSON {"address", "city", "zip", "country"}.
 */
public class Branch implements Parcelable {

    private String address;
    private String city;
    private String zip;
    private String country;

    public Branch() {
    }

    /**
     * Reads in the same order writeToParcel wrote; a null string that was written comes back as
     * null.
     */
    protected Branch(Parcel in) {
        address = in.readString();
        city = in.readString();
        zip = in.readString();
        country = in.readString();
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getZip() {
        return zip;
    }

    public String getCountry() {
        return country;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(zip);
        dest.writeString(country);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Branch> CREATOR = new Creator<Branch>() {
        @Override
        public Branch createFromParcel(Parcel in) {
            return new Branch(in);
        }

        @Override
        public Branch[] newArray(int size) {
            return new Branch[size];
        }
    };
}
