/*
 * Shows Offer rows in the item_top_offer layout through BaseAdapter. newViewHolder always returns
 * an OnlineOfferResponseViewHolder, and onBindViewHolder gets the offer for a position via getItem
 * and calls that holder's bind. bind copies title, category and shop name into text views and
 * passes the shop logo URL with the shop image view to Glider.circleShow. A tap on the row's main
 * layout forwards the tapped view and the offer at the holder's current adapter position to
 * itemClickListener.
 */
package com.pelvirex.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvirex.R;
import com.pelvirex.data.model.Offer;
import com.pelvirex.util.Glider;

public class OnlineStoreAdapter extends BaseAdapter<Offer> {

    @Override
    protected Offer getObjForPosition(int position) {
        return null;
    }

    @Override
    protected int getLayoutIdForPosition(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attachToRoot false leaves adding the row to
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_offer, parent, false);
        return new OnlineOfferResponseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Offer> holder, int position) {

        // getItem returning null stops the bind, so this position's holder keeps its current
        // content.
        final Offer offer = getItem(position);
        if (offer == null) {
            return;
        }

        // Only OnlineOfferResponseViewHolder is created by newViewHolder, so this cast always
        // matches.
        OnlineOfferResponseViewHolder topOfferResponseViewHolder = (OnlineOfferResponseViewHolder) holder;
        topOfferResponseViewHolder.bind(offer);
    }

    @Override
    public boolean isEqual(Offer oldItem, Offer newItem) {
        return false;
    }

    public class OnlineOfferResponseViewHolder extends BaseViewHolder<Offer> implements View.OnClickListener {

        private TextView textViewOfferName,textViewCategoryName,textViewShopName;
        private ImageView imageViewOffer,imageViewShop;
        private LinearLayout layoutParent;

        public OnlineOfferResponseViewHolder(View itemView) {
            super(itemView);

            textViewOfferName = (TextView) itemView.findViewById(R.id.textView_offerName);
            textViewCategoryName = (TextView) itemView.findViewById(R.id.textView_categoryName);
            textViewShopName = (TextView) itemView.findViewById(R.id.textView_shop_name);
            imageViewOffer = (ImageView) itemView.findViewById(R.id.imageView_offer);
            imageViewShop = (ImageView) itemView.findViewById(R.id.imageView_shop);
            layoutParent = (LinearLayout) itemView.findViewById(R.id.layoutMain);

            // The holder listens on layoutMain alone, one listener per row.
            layoutParent.setOnClickListener(this);

        }

        @Override
        public void bind(Offer object) {

            // Because isInstance is false for null, a null offer leaves the text and image views
            // unchanged.
            if (Offer.class.isInstance(object)) {

                textViewOfferName.setText(object.getTitle());
                textViewCategoryName.setText(object.getCategory());
                textViewShopName.setText(object.getShop());

                // The shop logo is the only image loaded in this holder.
                Glider.circleShow(object.getShopLogoUrl(),imageViewShop);

            }
        }

        @Override
        public void onClick(View view) {
            // The offer is looked up by the position at click time, not by the position it was
            // bound with, so inserts or removals since binding are accounted for.
            itemClickListener.onItemClick(view, getItem(getAdapterPosition()));
        }
    }
}
