package com.pelvirex.ui.fragment;

/**
 * The store grid of AvailableStoreFragment with its "Discount" argument: a tap opens MakeMyDiscount
 * for that shop.
 */
public class MakeMyDiscountFragment extends AvailableStoreFragment {

    public MakeMyDiscountFragment() {
        setArguments(AvailableStoreFragment.newInstance("Discount").getArguments());
    }
}
