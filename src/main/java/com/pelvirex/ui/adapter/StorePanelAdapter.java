/*
 * Shows a store panel's invoices in a RecyclerView and lets each open invoice be marked paid or
 * cancelled. onBindViewHolder fills a row from the InvoiceStorePanel at its position and, by
 * status, shows either the two action buttons or a status label, tagging both buttons with the
 * invoice. A button tap builds a StoreItem with status 1 or 2, and sendStatus posts it through
 * Retrofit; on success the callback hides the tapped holder's buttons, sets its label, swaps the
 * returned invoice into the list by id and redraws every row. The list is held by reference and
 * changed in place by clear, addItem, updateItem and that callback.
 */
package com.pelvirex.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvirex.R;
import com.pelvirex.data.model.InvoiceStorePanel;
import com.pelvirex.data.model.StoreItem;
import com.pelvirex.network.ApiClient;
import com.pelvirex.network.ApiInterface;

import java.text.SimpleDateFormat;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StorePanelAdapter extends RecyclerView.Adapter<StorePanelAdapter.MyViewHolder> {

    /**
     * Used only for the Toast shown when a status request fails; views are inflated from the
     * parent's context instead.
     */
    private Context context;
    /**
     * The caller's list itself, not a copy, so edits made here are visible to the caller and the
     * reverse.
     */
    private List<InvoiceStorePanel> itemResponses;


    public StorePanelAdapter(Context context, List<InvoiceStorePanel> itemResponses) {
        this.context = context;
        this.itemResponses = itemResponses;
    }

    @Override
    public boolean equals(Object obj) {
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain StorePanelAdapter.
        if (obj == null || getClass() != obj.getClass()) return false;
        // Two adapters are equal when they list equal invoices.
        StorePanelAdapter other = (StorePanelAdapter) obj;
        return itemResponses.equals(other.itemResponses);
    }

    @NonNull
    @Override
    public StorePanelAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_panel, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
        InvoiceStorePanel item = itemResponses.get(position);

        // Tagging both buttons with the invoice lets onClick recover it from the tapped view;
        // re-tagging on each bind keeps a recycled holder pointing at its new invoice.
        viewHolder.btnPaid.setTag(item);
        viewHolder.btnCancel.setTag(item);
        viewHolder.tvProductId.setText(String.valueOf(item.getId()));
        if (item.getUser().length() > 8) {
            viewHolder.tvProductUser.setText(item.getUser());
        } else {
            viewHolder.tvProductUser.setText(item.getUser());
        }
        // String.valueOf turns the numbers into text, so a discount of 10 shows as "10".
        viewHolder.tvProductNetPrice.setText(String.valueOf(item.getNetPrice()));
        viewHolder.tvProductDiscount.setText(String.valueOf(item.getDiscount()));
        viewHolder.tvProductDiscountPrice.setText(String.valueOf(item.getDiscountPrice()));

        try {
            // A new SimpleDateFormat per bind uses the device's default locale for day and month
            // names; format accepts a Date or a Number of epoch milliseconds and throws
            // IllegalArgumentException for anything else, including null, and the empty catch then
            // leaves the date view with its earlier text.
            SimpleDateFormat spf=new SimpleDateFormat("EEE MMM dd hh:mm:ss yyyy");
            String formatedDate= spf.format(item.getUpdatedAt());
            viewHolder.tvProductOrderDate.setText(formatedDate);
        } catch (Exception e) {
        }

        // Status 1 means paid and 2 means cancelled, the same codes onClick sends; any other
        // value, such as 0, counts as open and shows both buttons. Each branch sets all three
        // views because a recycled holder may carry visibility from another invoice.
        if (item.getStatus() == 1) {
            viewHolder.btnPaid.setVisibility(View.GONE);
            viewHolder.btnCancel.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText("Customer Paid");
        } else if (item.getStatus() == 2) {
            viewHolder.btnCancel.setVisibility(View.GONE);
            viewHolder.btnPaid.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText("Order Cancelled");
        } else {
            viewHolder.btnCancel.setVisibility(View.VISIBLE);
            viewHolder.btnPaid.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Removes index 0 size times, which empties the shared list in place; a single range
     * notification then covers every removed row, so a size of 3 gives notifyItemRangeRemoved(0,
     * 3), and an empty list sends nothing.
     */
    public void clear() {
        int size = this.itemResponses.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                itemResponses.remove(0);
            }
            notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Only the reference changes; no notify method is called here, so rows already on screen
     * change only when the caller triggers a refresh.
     */
    public void setItemResponses(List<InvoiceStorePanel> itemResponses) {
        this.itemResponses = itemResponses;
    }

    /**
     * Adds only when no invoice in the list has id item_id, so a duplicate id is dropped silently;
     * item_id is taken as given and not compared with itemResponse's own id. notifyDataSetChanged
     * then rebinds every row.
     */
    public void addItem(InvoiceStorePanel itemResponse, int item_id) {
        if (!checkItem(itemResponses, item_id)) {
            itemResponses.add(itemResponse);
            notifyDataSetChanged();
        }

    }



    /**
     * Scans the whole list even after a match and reports whether any invoice has this id; an
     * empty list gives false.
     */
    private boolean checkItem(List<InvoiceStorePanel> itemResponses, int product_id) {
        boolean status = false;
        for (int i = 0; i < itemResponses.size(); i++) {
            if (itemResponses.get(i).getId() == product_id) {
                status = true;
            }
        }
        return status;
    }

    /**
     * Acts only when some invoice has id item_id; the slot is then found by indexOf, which
     * compares with InvoiceStorePanel.equals rather than by id. No notify call follows, so the row
     * shows the change at its next bind.
     */
    public void updateItem(InvoiceStorePanel itemResponse, int item_id) {
        if (checkItem(itemResponses, item_id)) {
            int index = itemResponses.indexOf(itemResponse);
            itemResponses.set(index, itemResponse);
        }
    }

    @Override
    public int getItemCount() {
        return itemResponses.size();
    }


    /**
     * Holds one row's views and is the click listener for both buttons; it passes its own btnPaid,
     * btnCancel and tvStatus to sendStatus so the response callback can change them directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout lytMain;

        private TextView tvProductId;
        private TextView tvProductUser;
        private TextView tvProductNetPrice;
        private TextView tvProductDiscount;
        private TextView tvProductDiscountPrice;
        private TextView tvProductOrderDate;
        private Button btnPaid;
        private Button btnCancel;
        private TextView tvStatus;
        private SwitchCompat sCompatProductStatus;

        public MyViewHolder(View view) {
            super(view);

            lytMain = (LinearLayout) view.findViewById(R.id.lyt_main);
            tvProductId = (TextView) view.findViewById(R.id.tv_product_id);
            tvProductUser = (TextView) view.findViewById(R.id.tv_product_user);
            tvProductNetPrice = (TextView) view.findViewById(R.id.tv_product_net_price);
            tvProductDiscount = (TextView) view.findViewById(R.id.tv_product_discount);
            tvProductDiscountPrice = (TextView) view.findViewById(R.id.tv_product_discount_price);
            tvProductOrderDate = (TextView) view.findViewById(R.id.tv_product_order_date);
            btnPaid = (Button) view.findViewById(R.id.btn_paid);
            btnCancel = (Button) view.findViewById(R.id.btn_cancel);
            tvStatus = view.findViewById(R.id.tv_status);

            btnPaid.setOnClickListener(this);
            btnCancel.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Both cases read the invoice from the tag set in onBindViewHolder, and a missing tag
            // ends the tap without a request.
            switch (view.getId()){
                case R.id.btn_paid:
                    InvoiceStorePanel itemResponse = (InvoiceStorePanel) view.getTag();
                    if(itemResponse == null){
                        return;
                    }
                    // Status 1 is the paid code that onBindViewHolder reads back;
                    // setCustomer(true) is sent for both actions.
                    StoreItem storeItem = new StoreItem();
                    storeItem.setCustomer(true);
                    storeItem.setStatus(1);
                    sendStatus(itemResponse.getId(),storeItem, btnPaid, btnCancel, tvStatus, true);
                    break;
                case R.id.btn_cancel:
                    InvoiceStorePanel itemResponse1 = (InvoiceStorePanel) view.getTag();
                    if(itemResponse1 == null){
                        return;
                    }
                    // Status 2 is the cancel code; passing paid as false makes the callback label
                    // the row "Order Cancelled".
                    StoreItem storeItem1 = new StoreItem();
                    storeItem1.setCustomer(true);
                    storeItem1.setStatus(2);
                    sendStatus(itemResponse1.getId(),storeItem1, btnPaid, btnCancel, tvStatus, false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posts the new status for invoice id; the three views belong to the holder that was tapped,
     * and paid only chooses the label text.
     */
    private void sendStatus(int id, StoreItem storeItem, Button btnPaid, Button btnCancel, TextView tvStatus, boolean paid) {
        // The request is asynchronous; the callback changes the views passed in, then puts the
        // returned invoice in the list, so a later bind of whatever row shows it reads its status.
        ApiClient.getRetrofit().create(ApiInterface.class).sendStatus(id,storeItem).enqueue(new Callback<InvoiceStorePanel>() {
            @Override
            public void onResponse(@NonNull Call<InvoiceStorePanel> call, @NonNull Response<InvoiceStorePanel> response) {
                // Only a 2xx response changes anything; other codes leave the row as it was with
                // no message, since onFailure runs only for network or conversion errors.
                if (response.isSuccessful()) {
                    InvoiceStorePanel invoiceStorePanel = response.body();
                    // These views belong to the holder captured at tap time; if that holder has
                    // since been rebound to another invoice, that row's views change until
                    // notifyDataSetChanged below rebinds them.
                    btnPaid.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                    if (paid) {
                        tvStatus.setText("Customer Paid");
                    } else {
                        tvStatus.setText("Order Cancelled");
                    }
                    // Replaces every entry with this id by the returned body, so invoice 7 at
                    // index 2 becomes response.body() at index 2; notifyDataSetChanged then
                    // rebinds all rows so the status branch in onBindViewHolder matches.
                    for (int i = 0; i < itemResponses.size(); i++)
                        if (itemResponses.get(i).getId() == id) itemResponses.set(i, invoiceStorePanel);
                    notifyDataSetChanged();
                }
            }


            @Override
            public void onFailure(@NonNull Call<InvoiceStorePanel> call, @NonNull Throwable t) {
                // Shows the Throwable's message for Toast.LENGTH_LONG; the row's buttons stay
                // visible, so the action can be tried again.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
