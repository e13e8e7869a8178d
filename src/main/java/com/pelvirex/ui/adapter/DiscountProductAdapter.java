/*
 * A BaseAdapter subclass that lists Product rows in a single layout and treats products with equal
 * titles as duplicates. It overrides binding to read the stored list through getItem, so
 * getObjForPosition is not consulted. It returns 0 as the layout id for every position, giving all
 * rows one view type. Taps on a row's main layout reach the inherited item click listener with the
 * product at the holder's current position.
 */
package com.pelvirex.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvirex.R;
import com.pelvirex.data.model.Product;

public class DiscountProductAdapter extends BaseAdapter<Product> {


    @Override
    public void onBindViewHolder(BaseViewHolder<Product> holder, int position) {
        // getItem returns null for out-of-range positions, and such a row is left unbound.
        Product model = getItem(position);
        if (model == null) {
            return;
        }

        // The cast holds because newViewHolder only creates DiscountAdapterViewHolder.
        DiscountAdapterViewHolder discountAdapterViewHolder = (DiscountAdapterViewHolder) holder;
        discountAdapterViewHolder.bind(model);
    }


    @Override
    protected int getLayoutIdForPosition(int position) {
        // The value serves only as the view type, so returning 0 for every row means a single
        // type. newViewHolder ignores it.
        return 0;
    }

    @Override
    protected Product getObjForPosition(int position) {
        // Not consulted, because onBindViewHolder above reads rows through getItem.
        return null;
    }


    @Override
    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(parent.getContext());
        View view = layoutInflaterAndroid.inflate(R.layout.item_selected_discount_product, parent, false);
        return new DiscountAdapterViewHolder(view);
    }


    public class DiscountAdapterViewHolder extends BaseViewHolder<Product> implements View.OnClickListener {

        private TextView productId;
        private TextView productTitle;
        private TextView productPrice;
        private TextView tvSlQuantity;
        private TextView tvSlNo;
        private LinearLayout linearLayout;

        public DiscountAdapterViewHolder(View itemView) {
            super(itemView);

            productId = itemView.findViewById(R.id.tv_product_id);
            productTitle = itemView.findViewById(R.id.tv_product_title);
            productPrice = itemView.findViewById(R.id.tv_product_price);
            tvSlQuantity = itemView.findViewById(R.id.tv_sl_quantity);
            tvSlNo = itemView.findViewById(R.id.tv_sl_no);
            linearLayout = itemView.findViewById(R.id.layoutMain);

            linearLayout.setOnClickListener(this);
        }

        @Override
        public void bind(Product product) {

            // Since the parameter is already typed Product, isInstance is false only for null, and
            // a null product leaves the views unchanged.
            if (Product.class.isInstance(product)) {
                Product item = product;
                productId.setText(String.valueOf(item.getId()));
                productTitle.setText(item.getTitle());
                // This row shows getTotalPrice, whereas DiscountAdapter1 shows getPrice in the
                // same layout.
                productPrice.setText(String.valueOf(item.getTotalPrice()));
                tvSlQuantity.setText(String.valueOf(item.getQuantity()));
                tvSlNo.setText(String.valueOf(item.getSlNo()));
                linearLayout.setTag(item);
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.layoutMain) {
                // getAdapterPosition gives the holder's current position, or NO_POSITION (-1) once
                // it has left the adapter, in which case getItem returns null.
                // setItemClickListener must have been called first.
                itemClickListener.onItemClick(view, DiscountProductAdapter.this.getItem(getAdapterPosition()));

            }
        }
    }


    @Override
    public boolean isEqual(Product object1, Product object2) {
        // Products match by title alone, so two products with the same title collapse into one row
        // through addItem.
        return object1.getTitle().equals(object2.getTitle());
    }
}
