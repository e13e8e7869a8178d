package com.pelvirex.data.model;

import android.os.Parcel;

import java.util.List;

/**
 * An offer category: {"id", "title", "icon", "children": [...]}, the elements of the top-level
 * arrays of category/ and featured-category/.
 */
public class Category extends BaseParcel {

    private int id;
    private String title;
    private String icon;
    private List<Children> children;

    public Category() {
    }

    protected Category(Parcel in) {
        id = in.readInt();
        title = in.readString();
        icon = in.readString();
        children = in.createTypedArrayList(Children.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeTypedList(children);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** Image URL of the category. */
    public String getIcon() {
        return icon;
    }

    public List<Children> getChildren() {
        return children;
    }
}
