package com.pelvirex.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable base of the background tasks. It holds no fields of its own, so a subclass writes
 * its fields after calling super.writeToParcel and reads them after super(in).
 */
public class Task<T> implements Parcelable {

    public Task() {
    }

    protected Task(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
