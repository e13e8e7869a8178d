/*
 * An ArrayAdapter whose normal rows and drop-down rows are both built by createItemView from one
 * layout resource. The constructor's list is kept as Category items and is also handed to
 * ArrayAdapter, which takes its row count from it.
 */
package com.pelvirex.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.pelvirex.data.model.Category;

import java.util.List;

public class CustomArrayAdapter extends ArrayAdapter<String> {
    private final int mResource;
    private final LayoutInflater mInflater;
    private final Context mContext;
    private final List<Category> items;

    public CustomArrayAdapter(@NonNull Context context, @LayoutRes int resource,
                              @NonNull List objects) {
        // A text view id of 0 tells ArrayAdapter that the whole row is a TextView. That only
        // affects ArrayAdapter's own row views, which getView and getDropDownView do not use here.
        super(context, resource, 0, objects);

        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        items = objects;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView,
                                @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    private View createItemView(int position, View convertView, ViewGroup parent){
        // A new row is inflated on every call. attachToRoot is false because the adapter view
        // attaches rows itself.
        final View view = mInflater.inflate(mResource, parent, false);

        Category data = items.get(position);

        return view;
    }
}
