package com.pelvirex.ui.model;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFilterable;

import java.io.Serializable;

/**
 * List row wrapping one model object. The layout given to the constructor is the row's layout and
 * view type; subclasses decide equality (by the wrapped object's id), build and bind the holder
 * and answer the filter.
 */
public abstract class BaseItem<T, VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH>
        implements IFilterable<Serializable> {

    protected T item;

    @LayoutRes
    private final int layoutRes;

    public BaseItem(T item, @LayoutRes int layoutRes) {
        this.item = item;
        this.layoutRes = layoutRes;
    }

    public T getItem() {
        return item;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    /**
     * Subclasses compare the wrapped objects' ids, which this class cannot read, so all items of
     * one class share a hash; equal items thus always hash alike.
     */
    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
