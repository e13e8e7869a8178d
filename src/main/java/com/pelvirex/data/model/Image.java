/*
 * Wraps the URL of one offer picture so an Offer's image list can be written with writeTypedList
 * and rebuilt through CREATOR.
 */
package com.pelvirex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of an offer: JSON {"image": "<url>"}.
 */
public class Image implements Parcelable {

    private String image;

    public Image() {
    }

    /**
     * Reads the single string writeToParcel wrote; a null URL round-trips as null.
     */
    protected Image(Parcel in) {
        image = in.readString();
    }

    public String getImage() {
        return image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
