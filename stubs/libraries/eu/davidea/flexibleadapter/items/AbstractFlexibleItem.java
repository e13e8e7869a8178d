// Stand-in for FlexibleAdapter's AbstractFlexibleItem (eu.davidea), written from this app's callers.
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the app's items; each item must say which other items are the same entry.
 */
public abstract class AbstractFlexibleItem<VH extends RecyclerView.ViewHolder> implements IFlexible<VH> {

    @Override
    public abstract boolean equals(Object o);
}
