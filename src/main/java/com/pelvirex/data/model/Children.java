package com.pelvirex.data.model;

/**
 * A sub-category inside a Category's "children": {"id", "title"}. Its id works as a category
 * filter too.
 */
public class Children {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
