package com.pelvirex.data.model;

/**
 * A shop: {"id", "name", "logo"}, the elements of shop/.
 */
public class Store extends BaseParcel {

    private int id;
    private String name;
    private String logo;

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
