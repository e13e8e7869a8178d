package com.pelvirex.data.model;

/**
 * One line of a submitted bill: {"product": <product id>, "quantity"}.
 */
public class SubmitBill {

    private int product;
    private int quantity;

    public void setProduct(int product) {
        this.product = product;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
