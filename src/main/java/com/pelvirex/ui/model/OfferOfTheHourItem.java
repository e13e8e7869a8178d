/*
 * Wraps one OfferOfTheHour as a FlexibleAdapter row and reads almost every shown value from its
 * getDetail() object: the title, shop, category, type label, regular and sale prices, first
 * product image and shop logo. Only the age comes from the outer item's updatedAt, counted in days
 * through DateUtils. The ViewHolder finds its eleven views once, and each bind overwrites the
 * texts, blanking the type and prices when they have no value. Equality uses the outer item's id,
 * and filter matches no constraint.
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
import com.pelvirex.data.model.OfferOfTheHour;
import com.pelvirex.util.DateUtils;
import com.pelvirex.util.FrescoUtil;
import com.pelvirex.util.Glider;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.io.Serializable;
import java.util.List;

public class OfferOfTheHourItem extends BaseItem<OfferOfTheHour, OfferOfTheHourItem.ViewHolder> {
    private boolean upPrice;

    @DrawableRes
    private int background;

    public OfferOfTheHourItem(OfferOfTheHour item) {
        this(item, 0);
    }

    public OfferOfTheHourItem(OfferOfTheHour item, int background) {
        this(item, 0, background);
    }

    /**
     * The shorter constructors pass 0 for layoutId; the one-argument form also passes 0 for
     * background.
     */
    public OfferOfTheHourItem(OfferOfTheHour item, int layoutId, int background) {
        super(item, layoutId);
        this.background = background;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        OfferOfTheHourItem that = (OfferOfTheHourItem) obj;
        // Uses the outer OfferOfTheHour id, so two entries whose getDetail() objects differ are
        // still equal if those ids match.
        return Objects.equal(that.item.getId(), this.item.getId());
    }

    @Override
    public OfferOfTheHourItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new OfferOfTheHourItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, OfferOfTheHourItem.ViewHolder holder,
                               int position, List<Object> payloads) {

        // getDetail() is called again for each field. If it returns null, this first call throws
        // NullPointerException.
        holder.offerName.setText(getItem().getDetail().getTitle());
        holder.offerShopName.setText(getItem().getDetail().getShop());
        holder.offerCategory.setText(getItem().getDetail().getCategory());
        // Any type other than 1 or 2 blanks the label, so a recycled row shows no earlier text.
        if (getItem().getDetail().getType() == 1) {
            holder.offerType.setText("Online");
        } else if (getItem().getDetail().getType() == 2) {
            holder.offerType.setText("Offline");
        } else {
            holder.offerType.setText("");
        }

        if (!TextUtils.isEmpty(getItem().getDetail().getPrice())) {
            // Truncated toward zero like the sale price below, so "80.5" shows as 80. Unparseable
            // text throws NumberFormatException.
            Integer price = Double.valueOf(getItem().getDetail().getPrice()).intValue();
            holder.offerPrice.setText(String.valueOf(price));
            holder.offerPrice.setPaintFlags(holder.offerPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.offerPriceTk.setVisibility(View.VISIBLE);
        }else {
            holder.offerPrice.setText("");
            holder.offerPriceTk.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(getItem().getDetail().getSalePrice())) {
            Integer salePrice = Double.valueOf(getItem().getDetail().getSalePrice()).intValue();
            holder.offerSalePrice.setText(String.valueOf(salePrice));
            holder.offerSalePriceTk.setVisibility(View.VISIBLE);
        }else {
            holder.offerSalePrice.setText("");
            holder.offerSalePriceTk.setVisibility(View.GONE);
        }

        // The age uses getUpdatedAt of the outer item, not of the detail, and a difference of 2
        // shows as "2 days ago".
        long dayDiff = DateUtils.printDifference(DateUtils.getFormattedDate(getItem().getUpdatedAt()),
                DateUtils.getCurrentDate());
        holder.offerTime.setText(String.valueOf(dayDiff)+" days ago");


        // Only the first image is loaded; with an empty list the image view is left as it is.
        if (getItem().getDetail().getImages().size() > 0)
            FrescoUtil.loadImage(holder.imageOfferProduct
                    , getItem().getDetail().getImages().get(0).getImage(), 50);
        // The logo is requested on every bind, whether or not the detail has images.
        Glider.circleShow(getItem().getDetail().getShopLogoUrl(), holder.imageOfferShopLogo);
    }

    @Override
    public boolean filter(Serializable constraint) {
        // Constant false, so under any filter constraint FlexibleAdapter leaves these rows out.
        return false;
    }

    static final class ViewHolder extends SmartAdapter.SmartViewHolder {
        private SimpleDraweeView imageOfferProduct;
        private SimpleDraweeView imageOfferShopLogo;
        private TextView offerName;
        private TextView offerShopName;
        private TextView offerPrice;
        private TextView offerSalePrice;
        private TextView offerPriceTk;
        private TextView offerSalePriceTk;
        private TextView offerCategory;
        private TextView offerType;
        private TextView offerTime;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Each id must be present in the row layout, or its field stays null and the first
            // bind throws NullPointerException.
            imageOfferShopLogo = view.findViewById(R.id.image_offer_shop_logo);
            imageOfferProduct = view.findViewById(R.id.image_offer_product);
            offerName = view.findViewById(R.id.text_offer_name);
            offerShopName = view.findViewById(R.id.text_offer_shop);
            offerPrice = view.findViewById(R.id.text_offer_price);
            offerSalePrice = view.findViewById(R.id.text_offer_sale_price);
            offerPriceTk = view.findViewById(R.id.text_offer_price_tk);
            offerSalePriceTk = view.findViewById(R.id.text_offer_sale_price_tk);
            offerCategory = view.findViewById(R.id.text_offer_category);
            offerType = view.findViewById(R.id.text_offer_type);
            offerTime = view.findViewById(R.id.text_offer_hour_ago);

        }
    }
}
