/*
 * A RecyclerView adapter over Product rows that show id, title, price, serial number and quantity.
 * addItem skips products whose id checkItem already finds in the list. Two adapters are equal when
 * their product lists are equal. The list is used by reference, so clear and addItem change the
 * caller's list. setItemResponses swaps in another list without sending any notification.
 */
package com.pelvirex.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvirex.R;
import com.pelvirex.data.model.Product;

import java.util.List;

public class DiscountAdapter1 extends RecyclerView.Adapter<DiscountAdapter1.MyViewHolder> {

    private Context context;
    private List<Product> itemResponses;


    @Override
    public boolean equals(Object obj) {
        // getClass is compared rather than using instanceof, so an instance of a subclass is never
        // equal to this class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        // Two adapters are equal when they list equal products.
        DiscountAdapter1 other = (DiscountAdapter1) obj;

        // List.equals compares size and then elements pairwise in order, so the same products in a
        // different order are not equal.
        if (itemResponses.equals(other.itemResponses)) {
            return true;
        } else {
            return false;
        }

    }


    public DiscountAdapter1(Context context, List<Product> itemResponses) {
        this.context = context;
        this.itemResponses = itemResponses;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(parent.getContext());
        View view = layoutInflaterAndroid.inflate(R.layout.item_selected_discount_product, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        Product obj = itemResponses.get(position);

        // Numbers are passed through String.valueOf because TextView.setText with an int would
        // treat it as a string resource id.
        holder.productId.setText(String.valueOf(obj.getId()));
        holder.productTitle.setText(obj.getTitle());
        holder.productPrice.setText(String.valueOf(obj.getPrice()));
        holder.tvSlNo.setText(String.valueOf(obj.getSlNo()));
        holder.tvSlQuantity.setText(String.valueOf(obj.getQuantity()));


    }


    public void clear() {

        // The size is read first because each remove(0) shrinks the list. Example: with 3 items,
        // three removals at index 0 empty it, then one notifyItemRangeRemoved(0, 3) follows.
        int size = this.itemResponses.size();
        // An empty list sends no notification.
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                this.itemResponses.remove(0);
            }
            this.notifyItemRangeRemoved(0, size);
        }

    }


    public void setItemResponses(List<Product> itemResponses) {
        this.itemResponses = itemResponses;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView productId;
        private TextView productTitle;
        private TextView productPrice;
        private TextView tvSlQuantity;
        private TextView tvSlNo;

        public MyViewHolder(View itemView) {
            super(itemView);

            productId = itemView.findViewById(R.id.tv_product_id);
            productTitle = itemView.findViewById(R.id.tv_product_title);
            productPrice = itemView.findViewById(R.id.tv_product_price);
            tvSlQuantity = itemView.findViewById(R.id.tv_sl_quantity);
            tvSlNo = itemView.findViewById(R.id.tv_sl_no);

        }

        @Override
        public void onClick(View v) {

        }
    }

    public void addItem(Product productModel, int itemId) {

        // The duplicate test uses the itemId argument, not productModel's own id. Example: with
        // ids [4, 7], itemId 7 adds nothing, while itemId 9 appends and refreshes all rows.
        boolean checkItemId = checkItem(itemResponses, itemId);
        if (checkItemId != true) {
            this.itemResponses.add(productModel);
            this.notifyDataSetChanged();
        }

    }

    private boolean checkItem(List<Product> itemList, int itemId) {
        boolean checkItemId = false;
        // The scan runs over the whole list even after a match. The result is true if any product
        // has this id.
        for (int j = 0; j < itemList.size(); j++) {
            if (itemList.get(j).getId() == itemId) {
                checkItemId = true;

            }
        }

        return checkItemId;
    }

    public void updateItem(Product productModel, int itemId) {

        boolean checkItemId = checkItem(itemResponses, itemId);

        if (checkItemId == true) {
            // The position is found by Product equality, separately from the id check. If no
            // stored product equals productModel, indexOf gives -1 and set throws
            // IndexOutOfBoundsException.
            final int index = this.itemResponses.indexOf(productModel);
            this.itemResponses.set(index, productModel);
        }
    }




    @Override
    public int getItemCount() {

        // The list must be non-null, since size() is called on it directly.
        return itemResponses.size();
    }



}
