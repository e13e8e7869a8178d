// Stand-in for FlexibleAdapter (eu.davidea), written from this app's callers.
package eu.davidea.flexibleadapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * RecyclerView adapter over IFlexible items. Each item's layout is its view type; the item creates
 * and binds its own holder. A text filter shows only the IFilterable items that accept it, while
 * the unfiltered list is kept so that clearing the filter restores it.
 */
public class FlexibleAdapter<T extends IFlexible> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Items currently shown (the filtered ones while a filter is set). */
    private List<T> mItems;
    /** All items, whatever the filter. */
    private List<T> mOriginalItems;
    /** Trimmed, lower-cased filter text; empty means no filter. */
    private String mFilter = "";
    private OnItemClickListener mItemClickListener;

    /**
     * @param items    initial items, may be null
     * @param listener registered as the item-click listener when it is an OnItemClickListener
     */
    public FlexibleAdapter(@Nullable List<T> items, @Nullable Object listener) {
        mOriginalItems = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        mItems = new ArrayList<>(mOriginalItems);
        if (listener instanceof OnItemClickListener) {
            mItemClickListener = (OnItemClickListener) listener;
        }
    }

    /** The listener the rows' FlexibleViewHolders report clicks to, or null. */
    public OnItemClickListener getOnItemClickListener() {
        return mItemClickListener;
    }

    @Nullable
    public T getItem(int position) {
        if (position < 0 || position >= mItems.size()) {
            return null;
        }
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    /** The view type of a row is its item's layout. */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayoutRes();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        T item = null;
        for (T candidate : mItems) {
            if (candidate.getLayoutRes() == viewType) {
                item = candidate;
                break;
            }
        }
        if (item == null) {
            throw new IllegalStateException("No item has the layout of view type " + viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return item.createViewHolder(view, (FlexibleAdapter) this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        getItem(position).bindViewHolder((FlexibleAdapter) this, holder, position, payloads);
    }

    /**
     * Inserts the items at the position (clamped to the list). Without a filter they take the same
     * place in the unfiltered list; under a filter they are appended to it.
     */
    public boolean addItems(int position, @NonNull List<T> items) {
        if (items.isEmpty()) {
            return false;
        }
        int at = Math.max(0, Math.min(position, mItems.size()));
        if (mFilter.isEmpty()) {
            mOriginalItems.addAll(Math.min(at, mOriginalItems.size()), items);
        } else {
            mOriginalItems.addAll(items);
        }
        mItems.addAll(at, items);
        notifyItemRangeInserted(at, items.size());
        return true;
    }

    public boolean addItem(int position, @NonNull T item) {
        return addItems(position, Collections.singletonList(item));
    }

    /** Replaces the item equal to the given one and redraws its row. */
    public void updateItem(@NonNull T item) {
        int original = mOriginalItems.indexOf(item);
        if (original >= 0) {
            mOriginalItems.set(original, item);
        }
        int position = mItems.indexOf(item);
        if (position >= 0) {
            mItems.set(position, item);
            notifyItemChanged(position);
        }
    }

    /** Replaces all items (null means none); the current filter, if any, is applied to them. */
    public void updateDataSet(@Nullable List<T> items) {
        mOriginalItems = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        mItems = filtered(mOriginalItems);
        notifyDataSetChanged();
    }

    /** True when the text (trimmed, ignoring case) differs from the current filter. */
    public boolean hasNewFilter(@Nullable Serializable constraint) {
        return !normalize(constraint).equals(mFilter);
    }

    /** Stores the filter text trimmed and lower-cased; filterItems applies it. */
    public void setFilter(@Nullable Serializable constraint) {
        mFilter = normalize(constraint);
    }

    /**
     * Shows the items that accept the current filter, or all items again when the filter is
     * empty.
     */
    public void filterItems() {
        mItems = filtered(mOriginalItems);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private List<T> filtered(List<T> items) {
        if (mFilter.isEmpty()) {
            return new ArrayList<>(items);
        }
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (item instanceof IFilterable && ((IFilterable<Serializable>) item).filter(mFilter)) {
                result.add(item);
            }
        }
        return result;
    }

    private static String normalize(Serializable constraint) {
        return constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
    }

    /** Told of a click on a row; returns true when the click was handled. */
    public interface OnItemClickListener {
        boolean onItemClick(View view, int position);
    }
}
