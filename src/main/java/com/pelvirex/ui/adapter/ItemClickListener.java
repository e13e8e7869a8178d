package com.pelvirex.ui.adapter;

import android.view.View;

/**
 * Class for handling RecyclerView item click events
 */
public interface ItemClickListener<T> {
    /**
     * Called with the clicked view and the item bound to that row.
     */
    void onItemClick(View view, T t);
}
