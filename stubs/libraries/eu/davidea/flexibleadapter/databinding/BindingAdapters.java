// Stand-in for FlexibleAdapter's databinding BindingAdapters (eu.davidea), written from this app's callers.
package eu.davidea.flexibleadapter.databinding;

import android.support.v7.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * Binding adapter for the "items" attribute of a RecyclerView.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    /**
     * Puts the items into the RecyclerView's FlexibleAdapter.
     *
     * @throws IllegalStateException when the RecyclerView has no FlexibleAdapter
     */
    @SuppressWarnings("unchecked")
    public static <T extends IFlexible> void setAdapter(RecyclerView recyclerView, List<T> items) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof FlexibleAdapter) {
            ((FlexibleAdapter<T>) adapter).updateDataSet(items);
        } else {
            throw new IllegalStateException("Binding works only with FlexibleAdapter");
        }
    }
}
