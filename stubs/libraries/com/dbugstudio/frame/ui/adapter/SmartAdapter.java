// Stand-in for SmartAdapter (com.dbugstudio.frame), written from this app's callers.
package com.dbugstudio.frame.ui.adapter;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * FlexibleAdapter that starts empty, with the given item-click listener, and whose later loads
 * replace the whole content.
 */
public class SmartAdapter<T extends IFlexible> extends FlexibleAdapter<T> {

    /**
     * @param listener registered as the item-click listener when it is a
     *                 FlexibleAdapter.OnItemClickListener
     */
    public SmartAdapter(Object listener) {
        super(null, listener);
    }

    /** Replaces all items (the unfiltered list too) with the given ones. */
    public void updateSilently(List<T> items) {
        updateDataSet(items);
    }

    /** Holder of the app's rows; a click on the row goes to the adapter's listener. */
    public static class SmartViewHolder extends FlexibleViewHolder {

        public SmartViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
