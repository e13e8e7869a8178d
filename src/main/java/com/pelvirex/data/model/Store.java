package com.pelvirex.data.model;

import android.os.Parcel;

/**
 * A shop: {"id", "name", "logo"}, the elements of shop/.
 */
public class Store extends BaseParcel {

    private int id;
    private String name;
    private String logo;

    public Store() {
    }

    protected Store(Parcel in) {
        id = in.readInt();
        name = in.readString();
        logo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(logo);
    }

    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel in) {
            return new Store(in);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Image URL of the shop's logo. */
    public String getLogo() {
        return logo;
    }
}
