package com.pelvirex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sub-category inside a Category's "children": {"id", "title"}. Its id works as a category
 * filter too.
 */
public class Children implements Parcelable {

    private int id;
    private String title;

    public Children() {
    }

    protected Children(Parcel in) {
        id = in.readInt();
        title = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Children> CREATOR = new Creator<Children>() {
        @Override
        public Children createFromParcel(Parcel in) {
            return new Children(in);
        }

        @Override
        public Children[] newArray(int size) {
            return new Children[size];
        }
    };
}
