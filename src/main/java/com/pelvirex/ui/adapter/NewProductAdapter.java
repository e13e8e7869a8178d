/*
 * Lists Product rows using the item_product_discount layout. Each row shows the product's id,
 * title and price. newViewHolder builds the one holder type, onBindViewHolder looks the product up
 * through getItem and binds it, and isEqual compares two products by title alone. A tap on the
 * row's main layout reports the view and the product at the holder's current position to
 * itemClickListener.
 */
package com.pelvirex.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvirex.R;
import com.pelvirex.data.model.Product;

public class NewProductAdapter extends BaseAdapter<Product> {

    @Override
    protected Product getObjForPosition(int position) {
        return null;
    }

    @Override
    protected int getLayoutIdForPosition(int position) {
        return 0;
    }

    @Override
    public boolean isEqual(Product oldItem, Product newItem) {
        // Two products with the same title count as equal whatever their id or price; a null title
        // on oldItem throws NullPointerException.
        return (oldItem.getTitle().equals(newItem.getTitle()));
    }

    @Override
    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_discount, parent, false);
        return new NewProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Product> holder, int position) {

        // A null product from getItem skips binding for this position.
        final Product newProduct = getItem(position);
        if (newProduct == null) {
            return;
        }

        // The cast holds because newViewHolder creates only NewProductViewHolder.
        NewProductViewHolder newProductViewHolder = (NewProductViewHolder) holder;
        newProductViewHolder.bind(newProduct);
    }

    public class NewProductViewHolder extends BaseViewHolder<Product> implements View.OnClickListener {

        private TextView productId, productTitle, productPrice;
        private LinearLayout cardView;

        public NewProductViewHolder(View itemView) {
            super(itemView);
            productId = (TextView) itemView.findViewById(R.id.tv_product_id);
            productTitle = (TextView) itemView.findViewById(R.id.tv_product_title);
            productPrice = (TextView) itemView.findViewById(R.id.tv_product_price);


            cardView = (LinearLayout) itemView.findViewById(R.id.lyt_main);
            // The holder handles taps on the lyt_main layout and on nothing else in the row.
            cardView.setOnClickListener(this);
        }

        @Override
        public void bind(Product product) {

            if (Product.class.isInstance(product)) {

                // String.valueOf turns the id and price into text whatever their numeric type, so
                // an id of 42 shows as "42".
                productId.setText(String.valueOf(product.getId()));
                productTitle.setText(product.getTitle());
                productPrice.setText(String.valueOf(product.getPrice()));

            }
        }


        @Override
        public void onClick(View view) {
            // Reports the product at the row's current adapter position, which can differ from the
            // position it was bound at.
            itemClickListener.onItemClick(view, getItem(getAdapterPosition()));
        }

    }
}
