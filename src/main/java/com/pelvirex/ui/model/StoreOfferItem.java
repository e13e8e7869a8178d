/*
 * Wraps an Offer as a row for a FlexibleAdapter list. The row shows the offer title, the regular
 * price struck through, the sale price, how many whole days ago the offer was updated, and the
 * first product image. Price strings are parsed as doubles and shown as whole numbers. Each
 * price's label view is shown or hidden depending on whether that price is present. The age is
 * worked out by DateUtils from the offer's updatedAt string against the current time. Equality
 * uses the exact class and the offer id.
 */
package com.pelvirex.ui.model;

import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dbugstudio.frame.ui.adapter.SmartAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.base.Objects;
import com.pelvirex.R;
import com.pelvirex.data.model.Offer;
import com.pelvirex.util.DateUtils;
import com.pelvirex.util.FrescoUtil;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class StoreOfferItem extends BaseItem<Offer, StoreOfferItem.ViewHolder> {

    @DrawableRes
    private int background;
    private boolean upPrice;

    public StoreOfferItem(Offer item) {
        // Delegates with a background id of 0 and the given layout id.
        this(item, 0);
    }

    public StoreOfferItem(Offer item, @LayoutRes int layoutId) {
        this(item, 0, layoutId);
    }

    public StoreOfferItem(Offer item, @DrawableRes int backgroundId,
                          @LayoutRes int layoutId) {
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
            StoreOfferItem that = (StoreOfferItem) o;
            // Two wrappers are equal when their offer ids match, including when both ids are null.
            return Objects.equal(that.item.getId(), this.item.getId());
        }
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.offerName.setText(getItem().getTitle());
        // TextUtils.isEmpty is true for both null and "", and either one takes the else branch.
        if (!TextUtils.isEmpty(getItem().getPrice())) {
            // Double.valueOf throws NumberFormatException for text that is not a number, so a
            // malformed price fails the bind.
            Double price = Double.valueOf(getItem().getPrice());
            // intValue truncates toward zero, so a price string of "149.99" is shown as 149.
            Integer iPrice = price.intValue();
                    holder.offerPrice.setText(String.valueOf(iPrice));
                    // The strike-through bit is OR-ed into the existing paint flags, so the view's
                    // other paint flags are kept.
                    holder.offerPrice.setPaintFlags(holder.offerPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.offerPriceTk.setVisibility(View.VISIBLE);
                } else {
                    holder.offerPrice.setText("");
                    holder.offerPriceTk.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(getItem().getSalePrice())) {
            // The sale price is parsed and truncated like the regular price, e.g. "99.5" becomes
            // 99, but it is not struck through.
            Double salePrice = Double.valueOf(getItem().getSalePrice());
            Integer iSalePrice = salePrice.intValue();
            holder.offerSalePrice.setText(String.valueOf(iSalePrice));
            holder.offerSalePriceTk.setVisibility(View.VISIBLE);
        } else {
            holder.offerSalePrice.setText("");
            holder.offerSalePriceTk.setVisibility(View.GONE);
        }
        // getFormattedDate returns null when updatedAt does not parse, and printDifference then
        // returns 0, giving "0 days ago". A string shorter than 19 characters throws instead.
        Date endDate = DateUtils.getFormattedDate(getItem().getUpdatedAt());
        Date currentDate = DateUtils.getCurrentDate();
        // The result counts whole days only: an offer updated 50 hours ago shows "2 days ago".
        long daysDiff = DateUtils.printDifference(endDate, currentDate);
        holder.offerTime.setText((daysDiff) + " days ago");

        if (getItem().getImages().size() > 0) {
            // Only the first image is loaded, with the sizes 100 and 120 passed to FrescoUtil.
            // When the list is empty, no load is started.
            FrescoUtil.loadImage(holder.imageOfferProduct, getItem().getImages().get(0).getImage(), 100, 120);
        }
    }

    @Override
    public boolean filter(Serializable constraint) {
        return false;
    }

    static final class ViewHolder extends SmartAdapter.SmartViewHolder {

        private SimpleDraweeView imageOfferProduct;
        private TextView offerName;
        private TextView offerPrice, offerSalePrice, offerPriceTk, offerSalePriceTk, offerTime, offerStoreName;

        /**
         * Each id looked up here must exist in the row layout, otherwise bindViewHolder throws on
         * the null view.
         */
        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            imageOfferProduct = view.findViewById(R.id.image_offer_product);
            offerName = view.findViewById(R.id.text_offer_name);
            offerPrice = view.findViewById(R.id.text_offer_price);
            offerSalePrice = view.findViewById(R.id.text_offer_sale_price);
            offerPriceTk = view.findViewById(R.id.text_offer_price_tk);
            offerSalePriceTk = view.findViewById(R.id.text_offer_sale_price_tk);
            offerTime = view.findViewById(R.id.text_offer_hour_ago);
        }
    }
}
