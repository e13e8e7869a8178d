/*
 * Shows offers as a horizontal list of cards built from each offer's detail object, and opens
 * OfferDetailsActivity for the tapped offer. Binding stores the Offer as the card's tag, and the
 * holder's click handler reads that tag back, so a tap always refers to the offer currently bound.
 * Prices are parsed as decimals and shown truncated to whole numbers, with the regular price
 * struck through. The list is held by reference, so clear also empties the caller's list.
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

public class DealOfTheHourAdapter extends RecyclerView.Adapter<DealOfTheHourAdapter.HorizontalViewHolder>{

    private Context mContext;
    private List<Offer> mArrayList;

    public DealOfTheHourAdapter(Context mContext, List<Offer> mArrayList) {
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

        // Offers without a detail get the tag and an emptied card, so a recycled card shows
        // nothing of an earlier offer.
        if (offer.getDetail() != null) {

            // The shop logo goes into the image view first and is replaced below when the detail
            // has at least one image.
            Glider.showWithPlaceholder(horizontalViewHolder.imageView, offer.getDetail().getShopLogoUrl());

            horizontalViewHolder.textOfferName.setText(offer.getDetail().getTitle());
            horizontalViewHolder.textShopName.setText(offer.getDetail().getShop());

            if (!TextUtils.isEmpty(offer.getDetail().getPrice())) {
                // Example: "149.99" parses to 149.99, and intValue truncates it to 149. A
                // non-numeric string makes Double.valueOf throw NumberFormatException.
                Integer price = Double.valueOf(offer.getDetail().getPrice()).intValue();

                horizontalViewHolder.textOfferPrice.setText(String.valueOf(price));
                // The strike-through flag is OR-ed into the current paint flags, so other flags
                // stay set.
                horizontalViewHolder.textOfferPrice.setPaintFlags(horizontalViewHolder.textOfferPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // textOfferPriceTk is shown only when a price is shown. GONE hides it without
                // leaving space.
                horizontalViewHolder.textOfferPriceTk.setVisibility(View.VISIBLE);

            } else {
                horizontalViewHolder.textOfferPrice.setText("");
                horizontalViewHolder.textOfferPriceTk.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(offer.getDetail().getSalePrice())) {
                // Uses the same truncation as the regular price, without strike-through.
                Integer salePrice = Double.valueOf(offer.getDetail().getSalePrice()).intValue();
                horizontalViewHolder.textOfferSalePrice.setText(String.valueOf(salePrice));
                horizontalViewHolder.textOfferSalePriceTk.setVisibility(View.VISIBLE);
            } else {
                horizontalViewHolder.textOfferSalePrice.setText("");
                horizontalViewHolder.textOfferSalePriceTk.setVisibility(View.GONE);
            }

            // The detail's image list must be non-null here, and only its first image is used.
            if (offer.getDetail().getImages().size() > 0) {
                String imgUrl = offer.getDetail().getImages().get(0).getImage();
                Glider.showWithPlaceholder(horizontalViewHolder.imageView, imgUrl);
            }
        } else {
            Glider.showWithPlaceholder(horizontalViewHolder.imageView, null);
            horizontalViewHolder.textOfferName.setText("");
            horizontalViewHolder.textShopName.setText("");
            horizontalViewHolder.textOfferPrice.setText("");
            horizontalViewHolder.textOfferPriceTk.setVisibility(View.GONE);
            horizontalViewHolder.textOfferSalePrice.setText("");
            horizontalViewHolder.textOfferSalePriceTk.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the list in place and refreshes every row. A null list is left alone.
     */
    public void clear() {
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
     * The holder is a non-static inner class so that onClick can use the adapter's context.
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
            // The offer read from the tag is cast to Parcelable before it goes into the extras, so
            // Offer must implement Parcelable or the cast throws ClassCastException.
            Intent intent = new Intent(mContext, OfferDetailsActivity.class);
            intent.putExtra("offerDetails", (Parcelable) (Offer) view.getTag());
            // An offerType extra of 1 is added here. HorizontalRecyclerViewAdapter starts the same
            // activity without it.
            intent.putExtra("offerType", 1);
            mContext.startActivity(intent);
        }
    }


}
