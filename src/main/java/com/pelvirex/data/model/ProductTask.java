package com.pelvirex.data.model;

/**
 * Task on Products, queued by the view model's runner thread.
 */
public class ProductTask extends Task<Product> {
}
