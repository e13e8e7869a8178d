package com.pelvirex;

/**
 * Ids of the layout variables, in the form the data-binding compiler generates: consecutive from
 * 0, with "_all" first and the variable names after it in alphabetical order. They must match
 * DataBinderMapperImpl.InnerBrLookup.
 */
public final class BR {
    public static final int _all = 0;
    public static final int categoryItems = 1;
    public static final int inStoreItems = 2;
    public static final int invoiceItems = 3;
    public static final int items = 4;
    public static final int popularItems = 5;
    public static final int productItems = 6;
    public static final int storeItems = 7;
}
