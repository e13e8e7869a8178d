/*
 * Shows offers as horizontal cards, reading title, shop, prices and images from the offer itself,
 * and opens OfferDetailsActivity for the tapped offer. Binding stores the Offer as the card's tag,
 * and the click handler reads it back. Prices are parsed as decimals and shown as truncated whole
 * numbers, with the regular price struck through. Compared with DealOfTheHourAdapter, which
 * inflates the same layout, the text comes from the offer instead of its detail, and no offerType
 * extra is sent.
 */
package com.pelvirex.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvirex.R;
import com.pelvirex.data.model.Offer;
import com.pelvirex.ui.activity.OfferDetailsActivity;
import com.pelvirex.util.Glider;

import java.util.List;

public class HorizontalRecyclerViewAdapter extends RecyclerView.Adapter<HorizontalRecyclerViewAdapter.HorizontalViewHolder>{

    private Context mContext;
    private List<Offer> mArrayList;

    public HorizontalRecyclerViewAdapter(Context mContext, List<Offer> mArrayList) {
        this.mContext = mContext;
        this.mArrayList = mArrayList;
    }

    public int getImage(String imageName) {

        // Resources.getIdentifier returns 0 when the package has no drawable with that name.
        return mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
    }


    @NonNull
    @Override
    public HorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view to the list itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_horizontal, viewGroup, false);
        return new HorizontalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalViewHolder horizontalViewHolder, int i) {
        Offer offer = mArrayList.get(i);

        // onClick passes on whatever this tag holds, so it is reset on every bind of a recycled
        // card.
        horizontalViewHolder.cardView.setTag(offer);

        // The shop logo is shown first and replaced below when an image is found.
        Glider.showWithPlaceholder(horizontalViewHolder.imageView, offer.getShopLogoUrl());

        horizontalViewHolder.textOfferName.setText(offer.getTitle());
        horizontalViewHolder.textShopName.setText(offer.getShop());

        if (!TextUtils.isEmpty(offer.getPrice())) {
            // Example: "1200.50" parses to 1200.5, and intValue truncates it to 1200. A
            // non-numeric string makes Double.valueOf throw NumberFormatException.
            Integer price = Double.valueOf(offer.getPrice()).intValue();

            horizontalViewHolder.textOfferPrice.setText(String.valueOf(price));
            // The strike-through flag is OR-ed into the current paint flags, so other flags stay
            // set.
            horizontalViewHolder.textOfferPrice.setPaintFlags(horizontalViewHolder.textOfferPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // textOfferPriceTk is shown only when a price is shown. GONE hides it without leaving
            // space.
            horizontalViewHolder.textOfferPriceTk.setVisibility(View.VISIBLE);

        } else {
            horizontalViewHolder.textOfferPrice.setText("");
            horizontalViewHolder.textOfferPriceTk.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(offer.getSalePrice())) {
            // Uses the same truncation as the regular price, without strike-through.
            Integer salePrice = Double.valueOf(offer.getSalePrice()).intValue();
            horizontalViewHolder.textOfferSalePrice.setText(String.valueOf(salePrice));
            horizontalViewHolder.textOfferSalePriceTk.setVisibility(View.VISIBLE);
        } else {
            horizontalViewHolder.textOfferSalePrice.setText("");
            horizontalViewHolder.textOfferSalePriceTk.setVisibility(View.GONE);
        }

        // The first image, of the detail or else of the offer itself, is used only if one exists.
        if (offer.getDetail() != null) {

            // When a detail exists, only its images are checked. If its image list is empty, the
            // offer's own images are not tried and the logo stays.
            if (offer.getDetail().getImages().size() > 0) {
                String imgUrl = offer.getDetail().getImages().get(0).getImage();

                Glider.showWithPlaceholder(horizontalViewHolder.imageView, imgUrl);
            }
        } else if (offer.getImages().size() > 0) {
            // Reached only when the offer has no detail. The offer's image list must then be
            // non-null.
            Glider.showWithPlaceholder(horizontalViewHolder.imageView, offer.getImages().get(0).getImage());
        }
    }

    public void clear() {
        // Empties the caller's list in place and refreshes every row. A null list is left alone.
        if (mArrayList != null){
            mArrayList.clear();
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (mArrayList != null) {
            return mArrayList.size();
        } else {
            return 0;
        }
    }

    /**
     * The holder is non-static so that onClick can use the adapter's context.
     */
    class HorizontalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private SimpleDraweeView imageView;
        private TextView textOfferName;
        private TextView textShopName;
        private TextView textOfferPriceTk;
        private TextView textOfferPrice;
        private TextView textOfferSalePriceTk;
        private TextView textOfferSalePrice;
        private CardView cardView;

        public HorizontalViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_offer_product);
            textOfferName = itemView.findViewById(R.id.text_offer_name);
            textShopName = itemView.findViewById(R.id.text_shop_name);
            textOfferPriceTk = itemView.findViewById(R.id.text_offer_price_tk);
            textOfferPrice = itemView.findViewById(R.id.text_offer_price);
            textOfferSalePriceTk = itemView.findViewById(R.id.text_offer_sale_price_tk);
            textOfferSalePrice = itemView.findViewById(R.id.text_offer_sale_price);

            cardView = itemView.findViewById(R.id.cardView);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, OfferDetailsActivity.class);
            // The tagged offer is cast to Parcelable before it goes into the extras, so Offer must
            // implement Parcelable or the cast throws ClassCastException.
            intent.putExtra("offerDetails", (Parcelable) (Offer) view.getTag());
            mContext.startActivity(intent);
        }
    }


}
