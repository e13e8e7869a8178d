package com.pelvirex.data.model;

/**
 * A shop's product (product/?shop_id=): {"id", "title", "price", "discount"}, the discount being a
 * percent. quantity, slNo and totalPrice are set by the app while a bill is put together.
 *
 * Two products are equal when their ids are, so a set keeps one entry per product.
 */
public class Product {

    private int id;
    private String title;
    private double price;
    private double discount;

    private int quantity;
    private int slNo;
    private double totalPrice;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscount() {
        return discount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getSlNo() {
        return slNo;
    }

    public void setSlNo(int slNo) {
        this.slNo = slNo;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return id == ((Product) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
