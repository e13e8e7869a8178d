/*
 * Wraps one Product as a FlexibleAdapter row whose five text views show its id, title, price,
 * getSlNo value and quantity. The ViewHolder looks these views up once, and bindViewHolder
 * overwrites all five on every bind, so recycled rows carry nothing over. Items equal each other
 * when their products share an id, through Guava's null-tolerant comparison, and filter matches no
 * constraint.
 */
package com.pelvirex.ui.model;

import android.support.annotation.DrawableRes;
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

public class DiscountItem extends BaseItem<Product, DiscountItem.ViewHolder> {
    private boolean upPrice;

    @DrawableRes
    private int background;

    public DiscountItem(Product item) {
        this(item, 0);
    }

    public DiscountItem(Product item, int background) {
        this(item, 0, background);
    }

    /**
     * The shorter constructors pass 0 for layoutId; the one-argument form also passes 0 for
     * background.
     */
    public DiscountItem(Product item, int layoutId, int background) {
        super(item, layoutId);
        this.background = background;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        DiscountItem that = (DiscountItem) obj;
        return Objects.equal(that.item.getId(), this.item.getId());
    }

    @Override
    public DiscountItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new DiscountItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, DiscountItem.ViewHolder holder,
                               int position, List<Object> payloads) {
        // String.valueOf turns each value into text: a number such as 12 shows as "12", and a null
        // object shows as the text "null" rather than an empty view.
        holder.productId.setText(String.valueOf(getItem().getId()));
        holder.productTitle.setText(getItem().getTitle());
        holder.productPrice.setText(String.valueOf(getItem().getPrice()));
        holder.tvSlNo.setText(String.valueOf(getItem().getSlNo()));
        holder.tvSlQuantity.setText(String.valueOf(getItem().getQuantity()));
    }

    @Override
    public boolean filter(Serializable constraint) {
        // Constant false, so FlexibleAdapter leaves every DiscountItem out once a filter is
        // applied.
        return false;
    }

    static final class ViewHolder extends SmartAdapter.SmartViewHolder {
        /**
         * All five are final and assigned in the constructor. The assignment order differs from
         * the declaration order, but each view is looked up once.
         */
        private final TextView productId, productTitle, productPrice,tvSlNo,tvSlQuantity;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            productId = view.findViewById(R.id.tv_product_id);
            productTitle = view.findViewById(R.id.tv_product_title);
            productPrice = view.findViewById(R.id.tv_product_price);
            // These ids must exist in the row layout. Otherwise the field is null and the first
            // bind throws NullPointerException.
            tvSlQuantity = view.findViewById(R.id.tv_sl_quantity);
            tvSlNo = view.findViewById(R.id.tv_sl_no);
        }
    }
}
