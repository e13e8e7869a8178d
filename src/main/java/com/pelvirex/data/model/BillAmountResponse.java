package com.pelvirex.data.model;

/**
 * Answer of invoice-on-discount-code/: {"detail": "<message>"}.
 */
public class BillAmountResponse {

    private String detail;

    public String getDetail() {
        return detail;
    }
}
