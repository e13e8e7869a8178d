/*
 * Wraps one Offer as a FlexibleAdapter row. createViewHolder builds a ViewHolder that looks the
 * row's views up once, and bindViewHolder fills them from the wrapped offer on every bind, so the
 * next item rewrites a recycled holder. The regular price shows struck through beside the sale
 * price, each as a whole number, and each price's companion label is hidden when its price string
 * is empty. Two items are equal when their offers share an id, and filter matches no constraint.
 */
package com.pelvirex.ui.model;

import android.graphics.Paint;
import android.support.annotation.DrawableRes;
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
import java.util.List;

public class AllOfferItem extends BaseItem<Offer, AllOfferItem.ViewHolder> {
    private boolean upPrice;

    @DrawableRes
    private int background;

    public AllOfferItem(Offer item) {
        this(item, 0);
    }

    public AllOfferItem(Offer item, int background) {
        this(item, 0, background);
    }

    /**
     * The shorter constructors pass 0 for layoutId; the one-argument form also passes 0 for
     * background.
     */
    public AllOfferItem(Offer item, int layoutId, int background) {
        super(item, layoutId);
        this.background = background;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        AllOfferItem that = (AllOfferItem) obj;
        // Only offer ids are compared, through Guava's null-tolerant Objects.equal, so two offers
        // with null ids give equal items. The getClass check above keeps an AllOfferItem from
        // equalling an OfferItem that wraps the same offer.
        return Objects.equal(that.item.getId(), this.item.getId());
    }

    @Override
    public AllOfferItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new AllOfferItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, AllOfferItem.ViewHolder holder,
                               int position, List<Object> payloads) {

        holder.offerName.setText(getItem().getTitle());

        if (!TextUtils.isEmpty(getItem().getPrice())) {
            // The price string is parsed as a double and truncated toward zero, so "199.99" shows
            // as 199 and "-5.7" as -5. A non-numeric string makes Double.valueOf throw
            // NumberFormatException, which is not caught here.
            Integer price = Double.valueOf(getItem().getPrice()).intValue();
            holder.offerPrice.setText(String.valueOf(price));
            // ORing the flag in keeps the view's other paint flags.
            holder.offerPrice.setPaintFlags(holder.offerPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.offerPriceTk.setVisibility(View.VISIBLE);
        }else {
            // TextUtils.isEmpty is also true for null, so a missing price lands here. GONE removes
            // the label from layout, and clearing the text stops a recycled row from showing the
            // previous offer's price.
            holder.offerPrice.setText("");
            holder.offerPriceTk.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(getItem().getSalePrice())) {
            Integer salePrice = Double.valueOf(getItem().getSalePrice()).intValue();
            holder.offerSalePrice.setText(String.valueOf(salePrice));
            holder.offerSalePriceTk.setVisibility(View.VISIBLE);
        }else {
            holder.offerSalePrice.setText("");
            holder.offerSalePriceTk.setVisibility(View.GONE);
        }

        // The day count comes from DateUtils over the offer's updatedAt and the current date, and
        // a result of 3 shows as "3 days ago".
        long dayDiff = DateUtils.printDifference(DateUtils.getFormattedDate(getItem().getUpdatedAt()),
                DateUtils.getCurrentDate());
        holder.offerTime.setText(String.valueOf(dayDiff)+" days ago");

        // Only the first image is loaded; with an empty list the image view is left as it is.
        if (getItem().getImages().size() > 0)
            FrescoUtil.loadImage(holder.imageOfferProduct
                    , getItem().getImages().get(0).getImage(), 100, 120);
    }

    @Override
    public boolean filter(Serializable constraint) {
        // With a constant false the item matches no constraint, so FlexibleAdapter leaves it out
        // once a filter is applied.
        return false;
    }

    static final class ViewHolder extends SmartAdapter.SmartViewHolder {

        private SimpleDraweeView imageOfferProduct;
        private TextView offerName;
        private TextView offerStoreName;
        private TextView offerPrice;
        private TextView offerSalePrice;
        private TextView offerPriceTk;
        private TextView offerSalePriceTk;
        private TextView offerTime;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Each id must exist in the row layout. A missing one leaves its field null, and the
            // first bind that uses it throws NullPointerException.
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
