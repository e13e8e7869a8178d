package com.pelvirex.data.model;

/**
 * Task on Categorys, queued by the view model's runner thread.
 */
public class CategoryTask extends Task<Category> {
}
