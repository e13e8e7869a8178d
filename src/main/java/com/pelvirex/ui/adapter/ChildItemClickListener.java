/*
 * A callback that receives the tapped view and the object bound to that row.
 */
package com.pelvirex.ui.adapter;

import android.view.View;

public interface ChildItemClickListener<T> {
    void onChildItemClick(View view, T viewObject);
}
