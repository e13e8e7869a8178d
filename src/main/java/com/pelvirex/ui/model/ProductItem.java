/*
 * Wraps a Product as a row for a FlexibleAdapter list. The adapter calls createViewHolder for an
 * inflated row, and the holder looks up three TextViews once. bindViewHolder then fills those
 * views from the wrapped product's id, title and price. Two items are equal when they are the same
 * class and their products share an id.
 */
package com.pelvirex.ui.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.dbugstudio.frame.ui.adapter.SmartAdapter;
import com.google.common.base.Objects;
import com.pelvirex.R;
import com.pelvirex.data.model.Product;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.io.Serializable;
import java.util.List;

public class ProductItem extends BaseItem<Product, ProductItem.ViewHolder> {

    @DrawableRes
    private int background;
    private boolean upPrice;

    public ProductItem(Product item) {
        // Delegates with a background id of 0, which the three-argument constructor stores
        // unchanged.
        this(item, 0);
    }

    public ProductItem(Product item, @LayoutRes int layoutId) {
        this(item, 0, layoutId);
    }

    public ProductItem(Product item, @DrawableRes int backgroundId,
                       @LayoutRes int layoutId) {
        // The item and layout id go to BaseItem; only the background id is kept in this class.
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
            ProductItem that = (ProductItem) o;
            // The comparison goes by product id alone, so two wrappers of different Product
            // objects with the same id are equal. Objects.equal also treats two null ids as equal.
            return Objects.equal(that.item.getId(), this.item.getId());
        }
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored, so every bind rewrites all three fields. The id and price are
        // turned into text with String.valueOf before setText.
        holder.productId.setText(String.valueOf(getItem().getId()));
        holder.productTitle.setText(getItem().getTitle());
        holder.productPrice.setText(String.valueOf(getItem().getPrice()));
    }

    @Override
    public boolean filter(Serializable constraint) {
        // Reports no match for every constraint.
        return false;
    }

    static final class ViewHolder extends SmartAdapter.SmartViewHolder {

        private TextView productId;
        private TextView productTitle;
        private TextView productPrice;

        /**
         * The layout given to the item must contain these three ids, otherwise the fields stay
         * null and bindViewHolder throws a NullPointerException.
         */
        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            productId = view.findViewById(R.id.tv_product_id);
            productTitle = view.findViewById(R.id.tv_product_title);
            productPrice = view.findViewById(R.id.tv_product_price);
        }
    }
}
