/*
 * Shows Offer rows in a RecyclerView list built on BaseAdapter. newViewHolder inflates
 * item_top_offer and wraps it in the inner holder, and onBindViewHolder takes the offer for a
 * position from getItem and passes it to that holder's bind. bind writes title, category and shop
 * name into text views and hands the shop logo URL and the shop image view to Glider.circleShow. A
 * tap on the row's main layout sends the clicked view and the offer at the holder's current
 * adapter position to itemClickListener.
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

public class LatestOfferAdapter extends BaseAdapter<Offer> {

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
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params but leaves attaching it to RecyclerView; every viewType gets this same layout and
        // holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_offer, parent, false);
        return new LatestOfferResponseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Offer> holder, int position) {

        // When getItem gives null, the method returns before bind, so the holder is not bound for
        // this position.
        final Offer offer = getItem(position);
        if (offer == null) {
            return;
        }

        // The cast holds because newViewHolder only ever creates LatestOfferResponseViewHolder.
        LatestOfferResponseViewHolder latestOfferResponseViewHolder = (LatestOfferResponseViewHolder) holder;
        latestOfferResponseViewHolder.bind(offer);
    }

    @Override
    public boolean isEqual(Offer oldItem, Offer newItem) {
        return false;
    }

    public class LatestOfferResponseViewHolder extends BaseViewHolder<Offer> implements View.OnClickListener {

        private TextView textViewOfferName,textViewCategoryName,textViewShopName;
        private ImageView imageViewOffer,imageViewShop;
        private LinearLayout layoutParent;

        public LatestOfferResponseViewHolder(View itemView) {
            super(itemView);

            textViewOfferName = (TextView) itemView.findViewById(R.id.textView_offerName);
            textViewCategoryName = (TextView) itemView.findViewById(R.id.textView_categoryName);
            textViewShopName = (TextView) itemView.findViewById(R.id.textView_shop_name);
            imageViewOffer = (ImageView) itemView.findViewById(R.id.imageView_offer);
            imageViewShop = (ImageView) itemView.findViewById(R.id.imageView_shop);
            layoutParent = (LinearLayout) itemView.findViewById(R.id.layoutMain);

            // Only the layoutMain view listens for taps, and the holder itself is the listener, so
            // each row has exactly one listener object.
            layoutParent.setOnClickListener(this);

        }

        @Override
        public void bind(Offer object) {

            // isInstance is false for null and true for any non-null Offer, so a null argument
            // leaves every view unchanged.
            if (Offer.class.isInstance(object)) {

                textViewOfferName.setText(object.getTitle());
                textViewCategoryName.setText(object.getCategory());
                textViewShopName.setText(object.getShop());

                Glider.circleShow(object.getShopLogoUrl(),imageViewShop);

            }
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's position at tap time rather than at bind time, so
            // the offer sent matches the list as it stands now.
            itemClickListener.onItemClick(view, getItem(getAdapterPosition()));
        }
    }
}
