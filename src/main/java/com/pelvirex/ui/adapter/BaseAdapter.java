/*
 * A generic RecyclerView adapter that owns an item list and leaves four things to subclasses:
 * layout choice, item lookup, view holder creation and item equality. The layout id from
 * getLayoutIdForPosition becomes the RecyclerView view type, which then reaches newViewHolder as
 * viewType. Binding hands holder.bind the object from getObjForPosition. Adding an item first
 * searches with isEqual: a match is replaced in place, otherwise the item is appended. The
 * mutators send the matching RecyclerView change notification, so the views follow the list.
 */
package com.pelvirex.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    /**
     * Inner holder classes of subclasses read this to report taps, as DiscountProductAdapter does.
     * It stays null until setItemClickListener is called.
     */
    protected ItemClickListener itemClickListener;
    protected View.OnLongClickListener onLongClickListener;
    /**
     * The field is final, so clear empties this list instead of replacing it. getItems hands out
     * this same live list, and edits made through it send no notification.
     */
    private final List<T> mItemList;



    public BaseAdapter() {
        this.mItemList = new ArrayList<>();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        // The bound object comes from getObjForPosition, not from the stored list, so a subclass
        // decides what each row shows.
        holder.bind(getObjForPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getLayoutIdForPosition(position);
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * The result doubles as the RecyclerView view type, so positions with equal ids share recycled
     * holders.
     */
    protected abstract int getLayoutIdForPosition(int position);

    protected abstract T getObjForPosition(int position);

    public abstract BaseViewHolder newViewHolder(ViewGroup parent, int viewType);

    public void clear() {
        this.mItemList.clear();
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return mItemList;
    }

    /**
     * This defines what counts as a duplicate for addItem and findItem, and the match rule for
     * getIndex.
     */
    public abstract boolean isEqual(T first, T second);

    public void removeItem(T product) {
        // The lookup uses List.indexOf, so the item's equals decides the match, not isEqual. An
        // absent item gives -1, and the method returns without notifying.
        int position = this.mItemList.indexOf(product);
        if ((position < 0) || (position >= this.mItemList.size())) {
            return;
        }
        this.mItemList.remove(position);
        notifyDataSetChanged();
    }

    public void removeItem(T product, int position) {
        int index = this.mItemList.indexOf(product);
        // Removal goes by the given position alone, and out-of-range positions are ignored.
        if ((position < 0) || (position >= this.mItemList.size())) {
            return;
        }
        this.mItemList.remove(position);
        notifyDataSetChanged();
    }


    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing, so callers can treat null as no
        // row.
        if ((position < 0) || (position >= this.mItemList.size())) {
            return null;
        }
        return this.mItemList.get(position);
    }

    public int addItem(T newItem) {
        // Example: with [A, B] and a new item isEqual to B, B is replaced through updateItem and
        // -1 is returned. With no match, the item is appended and its index, 2, is returned.
        T oldItem = findItem(newItem);
        if (oldItem == null) {
            this.mItemList.add(newItem);
            notifyItemInserted(this.mItemList.size() - 1);
            return this.mItemList.size() - 1;
        }
        updateItem(newItem, oldItem);

        return -1;
    }

    public void addItem(List<T> itemList) {
        // Each element goes through the single-item path, so duplicates inside the incoming list
        // also collapse by isEqual.
        for (T e : itemList) {
            addItem(e);
        }
    }

    public void addItemToPosition(T item, int position) {
        // There is no duplicate check here. position must lie between 0 and the size, inclusive,
        // or List.add throws IndexOutOfBoundsException.
        this.mItemList.add(position, item);
        notifyItemInserted(position);
    }


    public T findItem(T objectToFind) {

        // A linear scan that returns the first stored item isEqual to the argument, or null if
        // none matches.
        for (T item : this.mItemList) {
            if (isEqual(objectToFind, item)) {
                return item;
            }
        }

        return null;
    }


    public void addItems(List<T> productList) {

        // Behaves the same as addItem(List).
        for (T item : productList) {
            addItem(item);
        }
    }

    public void updateItem(T newProduct, T oldProduct) {
        // oldProduct is located with equals and must be in the list. Otherwise indexOf gives -1
        // and set(-1) throws IndexOutOfBoundsException.
        final int index = this.mItemList.indexOf(oldProduct);
        this.mItemList.set(index, newProduct);
        notifyItemChanged(index);
    }


    public void updateProduct(T newProduct, int position) {
        // position must be within the list, or set throws IndexOutOfBoundsException.
        this.mItemList.set(position, newProduct);
        notifyItemChanged(position);
    }

    public int getIndex(T newProduct, int productId) {
        // Returns the position of the first item isEqual to newProduct, or -1 if none matches.
        int index = 0;
        for (T item : this.mItemList) {
            // Items are matched by the subclass's equality rule; an item is never equal to an int.
            if (isEqual(item, newProduct)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public void updateItemAtIndex(T newProduct) {
        // The item is found by equals and replaced with the same argument, so this refreshes the
        // row of an item equal to newProduct. That item must already be present.
        final int index = this.mItemList.indexOf(newProduct);
        this.mItemList.set(index, newProduct);
        notifyItemChanged(index);
    }
}
