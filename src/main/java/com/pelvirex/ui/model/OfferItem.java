/*
 * Wraps one Offer as a FlexibleAdapter row and keeps an Android Context for relative-time text.
 * The ViewHolder finds eleven views once. bindViewHolder then writes the title, shop, category, a
 * type label, the struck-through regular price, the sale price, the offer's age, the first product
 * image and the shop logo. It blanks the type, prices and age when they have no value, so recycled
 * rows show nothing stale. Unlike the other items here, filter does real text matching, and
 * equality is by offer id.
 */
package com.pelvirex.ui.model;

import android.content.Context;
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
import com.pelvirex.util.FrescoUtil;
import com.pelvirex.util.Glider;
import com.pelvirex.util.TimeUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OfferItem extends BaseItem<Offer, OfferItem.ViewHolder> {
    private boolean upPrice;

    @DrawableRes
    private int background;
    /**
     * Passed to both TimeUtils calls for the age text. The item holds this Context for as long as
     * the item lives.
     */
    private Context mContext;

    public OfferItem(Offer item, Context context) {
        this(item, 0, context);
    }

    public OfferItem(Offer item, int background, Context context) {
        this(item, 0, background, context);
    }

    /**
     * The shorter constructors pass 0 for layoutId; the two-argument form also passes 0 for
     * background.
     */
    public OfferItem(Offer item, int layoutId, int background, Context context) {
        super(item, layoutId);
        this.background = background;
        this.mContext = context;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        OfferItem that = (OfferItem) obj;
        // The id alone decides equality, and two null ids count as equal under Guava's
        // Objects.equal.
        return Objects.equal(that.item.getId(), this.item.getId());
    }

    @Override
    public OfferItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new OfferItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, OfferItem.ViewHolder holder,
                               int position, List<Object> payloads) {

        holder.offerName.setText(getItem().getTitle());
        holder.offerShopName.setText(getItem().getShop());
        holder.offerCategory.setText(getItem().getCategory());
        // Any type other than 1 or 2 blanks the label, so a recycled row shows no earlier text.
        if (getItem().getType() == 1) {
            holder.offerType.setText("Online");
        } else if (getItem().getType() == 2) {
            holder.offerType.setText("Offline");
        } else {
            holder.offerType.setText("");
        }

        if (!TextUtils.isEmpty(getItem().getPrice())) {
            // Truncates toward zero, so "250.75" shows as 250. A non-numeric string throws
            // NumberFormatException from Double.valueOf, and bindViewHolder does not catch it.
            Integer price = Double.valueOf(getItem().getPrice()).intValue();
            holder.offerPrice.setText(String.valueOf(price));
            holder.offerPrice.setPaintFlags(holder.offerPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.offerPriceTk.setVisibility(View.VISIBLE);
        } else {
            holder.offerPrice.setText("");
            holder.offerPriceTk.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(getItem().getSalePrice())) {
            Integer salePrice = Double.valueOf(getItem().getSalePrice()).intValue();
            holder.offerSalePrice.setText(String.valueOf(salePrice));
            holder.offerSalePriceTk.setVisibility(View.VISIBLE);
        } else {
            holder.offerSalePrice.setText("");
            holder.offerSalePriceTk.setVisibility(View.GONE);
        }

        // A new formatter is built on each bind. It reads the text as local time in the default
        // time zone, and parse(String) need not consume the whole string, so text after the
        // seconds is ignored rather than rejected.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        Date date = null;
        // Blanked first: when parsing fails, or timeInString is empty, offerTime shows nothing
        // rather than a recycled row's age. Only ParseException is caught.
        holder.offerTime.setText("");
        try {
            date = simpleDateFormat.parse(getItem().getCreatedAt());

            // Formatting into a second pattern and parsing it back keeps the same fields down to
            // the second, so date2 carries the time that date carries.
            DateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

            String outputDateStr = outputFormat.format(date);
            Date date2 = outputFormat.parse(outputDateStr);

            final long currentTime = System.currentTimeMillis();
            Date d1 = new Date(currentTime);
            String timeInString = TimeUtils.getTimeAgo(date2.getTime(), mContext);
            if (!TextUtils.isEmpty(timeInString)) {
                // Reached only when TimeUtils returned text; an empty result leaves offerTime
                // blank.
                long dayAgo = TimeUtils.getDayAgo(date2.getTime(), mContext);
                // Beyond 30 days the age is shown in whole months
                if (dayAgo > 30) {
                    // Integer division: 75 days gives 2, shown as "2 months ago", while exactly 30
                    // days keeps the TimeUtils text.
                    int month = (int) dayAgo / 30;
                    holder.offerTime.setText(month+" months ago");
                } else {
                    holder.offerTime.setText(timeInString);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only the first image is loaded; with an empty list the image view is left as it is.
        if (getItem().getImages().size() > 0)
            FrescoUtil.loadImage(holder.imageOfferProduct,
                    getItem().getImages().get(0).getImage(), 50);
        // The shop logo goes through Glider on every bind, even when the product image list is
        // empty.
        Glider.circleShow(getItem().getShopLogoUrl(), holder.imageOfferShopLogo);
    }

    @Override
    public boolean filter(Serializable constraint) {
        // Matches the title, shop or category, ignoring case.
        String text = String.valueOf(constraint).toLowerCase();
        // Fields are joined with spaces before the search, so a constraint that spans two of them,
        // such as "pizza house" for title "Pizza" and shop "House", still matches. An empty
        // constraint matches every item, and a null field joins in as the text "null".
        return (getItem().getTitle() + " " + getItem().getShop() + " " + getItem().getCategory()).toLowerCase().contains(text);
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
            // Each id must exist in the row layout. A missing one leaves its field null, and the
            // first bind throws NullPointerException.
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
