/*
 * Wraps a Store as a row for a FlexibleAdapter list. createViewHolder builds a holder that finds a
 * title TextView and a SimpleDraweeView once. bindViewHolder then puts the store's name in the
 * text view and hands its logo to Glider.showWithPlaceholder. Equality compares only the exact
 * class and the store id, so two wrappers of separate Store objects with the same id count as the
 * same item.
 */
package com.pelvirex.ui.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.dbugstudio.frame.ui.adapter.SmartAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.base.Objects;
import com.pelvirex.R;
import com.pelvirex.data.model.Store;
import com.pelvirex.util.Glider;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.io.Serializable;
import java.util.List;

public class StoreItem extends BaseItem<Store, StoreItem.ViewHolder> {
    @DrawableRes
    private int background;
    private boolean upPrice;

    public StoreItem(Store item) {
        // Delegates with a background id of 0 and the given layout id.
        this(item, 0);
    }

    public StoreItem(Store item, @LayoutRes int layoutId) {
        this(item, 0, layoutId);
    }

    public StoreItem(Store item, @DrawableRes int backgroundId,
                     @LayoutRes int layoutId) {
        // BaseItem keeps the store and layout id; the background id is stored here.
        super(item, layoutId);
        this.background = backgroundId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            StoreItem that = (StoreItem) o;
            // Objects.equal tolerates null ids: two null ids are equal, and a null id never equals
            // a non-null one.
            return Objects.equal(that.item.getId(), this.item.getId());
        }
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored, so each bind sets both the name and the logo again.
        holder.tvCategoryTitle.setText(getItem().getName());
        Glider.showWithPlaceholder(holder.imageCategory, getItem().getLogo());
    }

    @Override
    public boolean filter(Serializable constraint) {
        // Reports no match for every constraint.
        return false;
    }

    static final class ViewHolder extends SmartAdapter.SmartViewHolder {
        private TextView tvCategoryTitle;
        private SimpleDraweeView imageCategory;

        /**
         * The row layout must contain both ids, otherwise the fields are null and binding throws.
         */
        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            tvCategoryTitle = view.findViewById(R.id.tv_category_title);
            imageCategory = view.findViewById(R.id.image_category);
        }
    }
}
