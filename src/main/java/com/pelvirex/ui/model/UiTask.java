/*
 * Extends Task with a fullscreen flag that survives parceling. writeToParcel writes the parent's
 * fields first and then one byte for the flag. The private Parcel constructor reads them back in
 * that same order, which the two methods must keep. CREATOR rebuilds instances through that
 * constructor.
 */
package com.pelvirex.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvirex.data.model.BaseParcel;
import com.pelvirex.data.model.Task;

public class UiTask<T extends BaseParcel> extends Task<T> {
    private final boolean fullscreen;

    public UiTask(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    private UiTask(Parcel in) {
        super(in);
        // Any non-zero byte reads back as true; writeToParcel only writes 1 or 0.
        this.fullscreen = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (this.fullscreen ? 1 : 0));
    }

    public static final Parcelable.Creator<UiTask> CREATOR = new Parcelable.Creator<UiTask>() {
        @Override
        public UiTask createFromParcel(Parcel source) {
            return new UiTask(source);
        }

        @Override
        public UiTask[] newArray(int size) {
            return new UiTask[size];
        }
    };

}
