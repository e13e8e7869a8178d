package com.pelvirex.ui.adapter;

import android.view.View;

/**
 * Class for handling RecyclerView item click events of item children
 */
public interface ItemChildrenClickListener<T> {
    /**
     * Called with the clicked child view and the item of its row.
     */
    void onChildrenItemClick(View view, T t);
}
