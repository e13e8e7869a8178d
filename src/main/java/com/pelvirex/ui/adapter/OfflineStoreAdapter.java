/*
 * Shows Offer rows with the item_top_offer layout on top of BaseAdapter. newViewHolder always
 * creates this file's own TopOfferResponseViewHolder, which is an inner class separate from the
 * same-named one in TopOfferAdapter. onBindViewHolder fetches the offer through getItem and calls
 * bind, which fills title, category and shop name and passes the shop logo URL to
 * Glider.circleShow. A tap on the row's main layout forwards the view and the offer at the current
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

public class OfflineStoreAdapter extends BaseAdapter<Offer> {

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
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_offer, parent, false);
        return new TopOfferResponseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Offer> holder, int position) {

        // A null offer ends the bind early, leaving the holder's views as they were.
        final Offer offer = getItem(position);
        if (offer == null) {
            return;
        }

        // The cast cannot fail, since this adapter's newViewHolder builds nothing else.
        TopOfferResponseViewHolder topOfferResponseViewHolder = (TopOfferResponseViewHolder) holder;
        topOfferResponseViewHolder.bind(offer);
    }

    @Override
    public boolean isEqual(Offer oldItem, Offer newItem) {
        return false;
    }

    public class TopOfferResponseViewHolder extends BaseViewHolder<Offer> implements View.OnClickListener {

        private TextView textViewOfferName,textViewCategoryName,textViewShopName;
        private ImageView imageViewOffer,imageViewShop;
        private LinearLayout layoutParent;

        public TopOfferResponseViewHolder(View itemView) {
            super(itemView);

            textViewOfferName = (TextView) itemView.findViewById(R.id.textView_offerName);
            textViewCategoryName = (TextView) itemView.findViewById(R.id.textView_categoryName);
            textViewShopName = (TextView) itemView.findViewById(R.id.textView_shop_name);
            imageViewOffer = (ImageView) itemView.findViewById(R.id.imageView_offer);
            imageViewShop = (ImageView) itemView.findViewById(R.id.imageView_shop);
            layoutParent = (LinearLayout) itemView.findViewById(R.id.layoutMain);

            // The holder is the click listener for layoutMain only; other views in the row are not
            // wired here.
            layoutParent.setOnClickListener(this);

        }

        @Override
        public void bind(Offer object) {

            // isInstance rejects null, so a null offer writes nothing into the views.
            if (Offer.class.isInstance(object)) {

                textViewOfferName.setText(object.getTitle());
                textViewCategoryName.setText(object.getCategory());
                textViewShopName.setText(object.getShop());

                // Only the shop image view is handed to Glider here.
                Glider.circleShow(object.getShopLogoUrl(),imageViewShop);

            }
        }

        @Override
        public void onClick(View view) {
            // The position is read when the tap happens, so rows moved since binding still report
            // the offer now at that place.
            itemClickListener.onItemClick(view, getItem(getAdapterPosition()));
        }
    }
}
