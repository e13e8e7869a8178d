package com.pelvirex.data.model;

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
