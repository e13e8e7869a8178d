/*
 * Wraps one Invoice as a FlexibleAdapter row, following the same item pattern as the other row
 * types in this package. The constructors chain down to the three-argument form, and
 * createViewHolder wraps the inflated view in the nested ViewHolder. Equality is decided by
 * invoice id, and filter matches no constraint.
 */
package com.pelvirex.ui.model;

import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.TextView;

import com.dbugstudio.frame.ui.adapter.SmartAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.base.Objects;
import com.pelvirex.data.model.Invoice;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.io.Serializable;
import java.util.List;

public class InvoiceItem extends BaseItem<Invoice, InvoiceItem.ViewHolder> {
    private boolean upPrice;

    @DrawableRes
    private int background;

    public InvoiceItem(Invoice item) {
        this(item, 0);
    }

    public InvoiceItem(Invoice item, int background) {
        this(item, 0, background);
    }

    /**
     * The shorter constructors pass 0 for layoutId; the one-argument form also passes 0 for
     * background.
     */
    public InvoiceItem(Invoice item, int layoutId, int background) {
        super(item, layoutId);
        this.background = background;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        InvoiceItem that = (InvoiceItem) obj;
        // Only the id is compared, so two invoices with equal ids but different contents give
        // equal items. Guava's Objects.equal also makes two null ids equal.
        return Objects.equal(that.item.getId(), this.item.getId());
    }

    @Override
    public InvoiceItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        // The holder is given the adapter as well as the view, and passes both on to
        // SmartViewHolder.
        return new InvoiceItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, InvoiceItem.ViewHolder holder,
                               int position, List<Object> payloads) {
    }

    @Override
    public boolean filter(Serializable constraint) {
        // Constant false, so once a filter is applied FlexibleAdapter leaves every InvoiceItem out
        // of the results.
        return false;
    }

    static final class ViewHolder extends SmartAdapter.SmartViewHolder {
        private SimpleDraweeView imageOfferProduct;
        private SimpleDraweeView imageOfferShopLogo;
        private TextView offerName;
        private TextView offerShopName;
        private TextView offerPrice;
        private TextView offerPriceSale;
        private TextView offerPriceTk;
        private TextView offerSalePriceTk;
        private TextView offerCategory;
        private TextView offerType;
        private TextView offerTime;
        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

        }
    }
}
