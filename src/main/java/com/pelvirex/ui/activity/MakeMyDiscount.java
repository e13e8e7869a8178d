/*
 * Lets a user build a bill from one shop's products and send it to the server. onCreate reads the
 * shop id from the launching intent, sets up two lists and requests that shop's catalogue. Tapping
 * a catalogue row (lyt_main) adds one unit through addOneUnit, and tapping a picked row
 * (layoutMain) removes one through updateItem. Both methods keep the running totalPrice and
 * discountPrice fields in step with the quantities stored on the Product objects in the products
 * set, whose iteration order matches the rows of the picked-products adapter. Submitting turns
 * that set into SubmitBill entries and posts them together with the shop id.
 */
package com.pelvirex.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.pelvirex.R;
import com.pelvirex.data.model.ItemSubmitBill;
import com.pelvirex.data.model.ItemSubmitBillReasponse;
import com.pelvirex.data.model.Product;
import com.pelvirex.data.model.ProductResponse;
import com.pelvirex.data.model.SubmitBill;
import com.pelvirex.databinding.ActivityDiscountBinding;
import com.pelvirex.network.ApiClient;
import com.pelvirex.network.ApiInterface;
import com.pelvirex.ui.adapter.DiscountProductAdapter;
import com.pelvirex.ui.adapter.ItemClickListener;
import com.pelvirex.ui.adapter.NewProductAdapter;
import com.pelvirex.util.NetUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MakeMyDiscount extends AppCompatActivity implements View.OnClickListener, ItemClickListener<Product> {

    private ActivityDiscountBinding binding;
    /**
     * Shop whose products are listed; it is -1 when the intent has no "id" extra, and that value
     * is still passed to getProduct and sent with the bill.
     */
    private int shopId;
    /**
     * Scratch list that each submit press fills from products and then clears right after the send
     * or the offline message, so entries never carry over between presses.
     */
    private List<SubmitBill> items = new ArrayList<>();
    /**
     * Running sums over every picked unit: totalPrice adds each unit's price and discountPrice
     * adds price times discount percent over 100, and the amount to pay shown on screen is their
     * difference.
     */
    private double discountPrice = 0.00, totalPrice = 0.00;

    /**
     * Picked products in the order they were first chosen; a product's position in this iteration
     * order is the row index used with the discount adapter, so adds and removes here must stay
     * matched with the adapter's.
     */
    private Set<Product> products = new LinkedHashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding view
        binding = DataBindingUtil.setContentView(MakeMyDiscount.this, R.layout.activity_discount);

        // Initializations
        initToolbar();
        // initRecycler has to run before getProduct, because getProduct's callback reaches the
        // catalogue adapter through the RecyclerView that initRecycler sets up.
        initRecycler();

        shopId = getShopId();
        initView();
        getProduct(shopId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves the same as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        binding.btnBack.setOnClickListener(this);
        binding.btnSubmitBill.setOnClickListener(this);
        binding.progress.setProgress(100);
        // Stays hidden until the first product is picked, when addOneUnit shows it.
        binding.lytTitle.setVisibility(View.GONE);
    }

    private void initToolbar() {
        binding.toolbar.setTitle(" ");
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setTitle("Make My Discount");
        binding.toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private int getShopId() {
        Intent shopDetailsIntent = getIntent();
        if (shopDetailsIntent != null) {
            // Falls back to -1 when the "id" extra is missing.
            return shopDetailsIntent.getIntExtra("id", -1);
        }
        return -1;
    }

    /**
     * The discount list shows picked products and the product list shows the shop's catalogue;
     * both adapters report clicks to this activity, and onItemClick tells them apart by the id of
     * the clicked view.
     */
    private void initRecycler() {
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setAdapter(new DiscountProductAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);

        RecyclerView productRecyclerView = getProductRecyclerView();
        productRecyclerView.setAdapter(new NewProductAdapter());
        productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productRecyclerView.setNestedScrollingEnabled(false);

        getProductAdapter().setItemClickListener(this);
        getAdapter().setItemClickListener(this);
    }

    private DiscountProductAdapter getAdapter() {
        return ((DiscountProductAdapter) getRecyclerView().getAdapter());
    }

    private NewProductAdapter getProductAdapter() {
        return ((NewProductAdapter) getProductRecyclerView().getAdapter());
    }

    private RecyclerView getRecyclerView() {
        return findViewById(R.id.recyclerView_discount);
    }

    private RecyclerView getProductRecyclerView() {
        return findViewById(R.id.recyclerView_product);
    }


    /**
     * Adds one unit of the tapped product. A product not yet in the set gets slNo = set size + 1,
     * quantity 1 and a line total equal to its price, and is appended to the adapter; a product
     * already in the set has its quantity raised, its line total recomputed and its row refreshed
     * at its set position. Either way the sums grow by exactly one unit: price 200 with discount
     * 10 adds 200 to totalPrice and 20 to discountPrice.
     */
    private void addOneUnit(Product clickedProduct) {
        binding.lytTitle.setVisibility(View.VISIBLE);

        if (!products.contains(clickedProduct)) {
            clickedProduct.setSlNo(products.size() + 1);
            clickedProduct.setQuantity(1);
            clickedProduct.setTotalPrice(clickedProduct.getPrice());
            products.add(clickedProduct);
            getAdapter().addItem(clickedProduct);
        } else {
            clickedProduct.setQuantity(clickedProduct.getQuantity() + 1);
            clickedProduct.setTotalPrice(clickedProduct.getQuantity() * clickedProduct.getPrice());

            // The set is not changed in this branch, so the position found here is the product's
            // row in the adapter.
            int index = getIndexValue(products, clickedProduct);
            getAdapter().updateProduct(clickedProduct, index);
        }

        double price = clickedProduct.getPrice();
        double disPrice = (price * clickedProduct.getDiscount()) / 100;
        discountPrice = discountPrice + disPrice;
        totalPrice = totalPrice + price;

        double netPrice = totalPrice - discountPrice;
        // Rounded like the other two labels (%.0f), so a sum just under a whole amount shows that
        // amount. A net of 179.6 shows as 180.
        int netPriceInt = (int) Math.round(netPrice);

        binding.tvTotalAmount.setText("Total Price : " + String.format("%.0f", totalPrice) + " BDT");
        binding.tvNeedToPay.setText("Need to Pay : " + String.valueOf(netPriceInt) + " BDT");
        binding.tvDiscountAmount.setText("Discount Price : " + String.format("%.0f", discountPrice) + " BDT");
        // The submit button becomes visible only after something has been picked.
        binding.btnSubmitBill.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the zero-based position of the first product with the same id, in the set's
     * iteration order; if none matches it returns the set's size, one past the last row.
     */
    private int getIndexValue(Set<Product> products, Product clickedProduct) {
        int index = 0;
        for (Product product : products) {
            if (product.getId() == clickedProduct.getId()) {
                return index;
            }
            index++;
        }
        return index;
    }

    /**
     * Reports whether any product in the list has the given id; the loop scans the whole list even
     * after a match, and an empty list gives false.
     */
    private boolean checkItem(List<Product> products, int id) {
        boolean exists = false;
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getId() == id) {
                exists = true;
            }
        }
        return exists;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;

            case R.id.btnSubmitBill:

                // Each picked product contributes its id and its current quantity as one
                // SubmitBill entry, added only while the total label has text.
                if (!TextUtils.isEmpty(binding.tvTotalAmount.getText().toString()) && !TextUtils.isEmpty(binding.tvTotalAmount.getText().toString())) {
                    for(Product product : products){
                        SubmitBill submitBill = new SubmitBill();
                        submitBill.setProduct(product.getId());
                        submitBill.setQuantity(product.getQuantity());
                        items.add(submitBill);
                    }
                }

                // The bill carries the item list and the shop id; if every pick was removed again,
                // the item list is empty.
                ItemSubmitBill itemSubmitBill = new ItemSubmitBill();
                itemSubmitBill.setItems(items);
                itemSubmitBill.setStore(shopId);

                if (NetUtil.isNetworkConnected(MakeMyDiscount.this)) {
                    sendSubmitBill(itemSubmitBill);
                    // Cleared so the next press rebuilds the list from the current set instead of
                    // appending to this batch.
                    items.clear();
                } else {
                    // Items are rebuilt on the next attempt, so drop this batch
                    items.clear();
                    Toast.makeText(MakeMyDiscount.this, getResources().getString(R.string.offline_msg), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Posts the bill asynchronously. On a successful response it makes the button unclickable,
     * thanks the user and opens MainActivity. Otherwise it shows the "detail" field of the JSON
     * error body, or the exception message if reading or parsing that body fails.
     */
    private void sendSubmitBill(ItemSubmitBill itemSubmitBill) {
        ApiClient.getRetrofit().create(ApiInterface.class)
                .submitBillAmount(itemSubmitBill)
                .enqueue(new Callback<ItemSubmitBillReasponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ItemSubmitBillReasponse> call, @NonNull Response<ItemSubmitBillReasponse> response) {
                        if (response.isSuccessful()) {
                            ItemSubmitBillReasponse itemSubmitBillReasponse = response.body();
                            binding.btnSubmitBill.setClickable(false);
                            Toast.makeText(MakeMyDiscount.this, "Your invoice has been collected by us.\nWe will notify you shortly.Thank you", Toast.LENGTH_LONG).show();

                            startActivity(new Intent(MakeMyDiscount.this, MainActivity.class));
                        } else {
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(MakeMyDiscount.this, jObjError.getString("detail"), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Toast.makeText(MakeMyDiscount.this,e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        // Checked after the error handling above, so a 401 or 403 shows the
                        // server's detail and then the login prompt before LoginActivity opens.
                        if (response.code() == 401 || response.code() == 403) {
                            Toast.makeText(MakeMyDiscount.this, "Please Login First", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(MakeMyDiscount.this, LoginActivity.class));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ItemSubmitBillReasponse> call, @NonNull Throwable t) {
                        // Transport failures only show the throwable's message; the picked items
                        // stay as they are, so the user can submit again.
                        Toast.makeText(MakeMyDiscount.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Fetches the shop's catalogue through ApiClient.getClient(), which is a different factory
     * from the getRetrofit() call used by sendSubmitBill.
     */
    private void getProduct(int shopId) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getProductByShopId(shopId).enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProductResponse> call, @NonNull Response<ProductResponse> response) {
                // The progress bar shows while the request is pending, until either callback.
                binding.progress.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // A successful response with no body hides the progress bar and returns,
                        // without showing either the list or the no-item message.
                        if (response.body() == null) return;

                        // A non-empty list reveals the catalogue section and fills the catalogue
                        // adapter; an empty list switches to the no-item image, text and back
                        // button instead.
                        if (response.body().getProducts().size() > 0) {
                            binding.lytMain.setVisibility(View.VISIBLE);
                            binding.view.setVisibility(View.VISIBLE);
                            binding.lytMainTitle.setVisibility(View.VISIBLE);
                            getProductAdapter().addItems(response.body().getProducts());
                        } else {
                            binding.ivNoItem.setVisibility(View.VISIBLE);
                            binding.tvNoItem.setVisibility(View.VISIBLE);
                            binding.btnBack.setVisibility(View.VISIBLE);
                            binding.lytTitle.setVisibility(View.GONE);
                            binding.lytMainTitle.setVisibility(View.GONE);
                            Toast.makeText(MakeMyDiscount.this, "No Item Found", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the body is only logged, and views
                    // already switched before it stay as they are.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProductResponse> call, @NonNull Throwable t) {
                // On a network failure the list areas are hidden and no message is shown.
                binding.progress.setVisibility(View.GONE);
                binding.lytMain.setVisibility(View.GONE);
                binding.view.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Both adapters report their clicks here. A layoutMain click comes from a picked row: at
     * quantity 1 this tap removes the last unit, so updateItem first takes that unit out of the
     * sums and then the row is removed from the set and the adapter. A lyt_main click comes from a
     * catalogue row and adds one unit.
     */
    @Override
    public void onItemClick(View view, Product obj) {
        switch (view.getId()) {
            case R.id.layoutMain:
                Toast.makeText(getApplicationContext(), "Click", Toast.LENGTH_SHORT).show();
                if (obj != null) {
                    if (obj.getQuantity() == 1) {
                        updateItem(obj);

                        // The index is taken before the product leaves the set, so it still points
                        // at this product's row.
                        int index = getIndexValue(products, obj);
                        products.remove(obj);
                        getAdapter().removeItem(obj, index);
                    } else {
                        updateItem(obj);
                    }
                }
                break;

            case R.id.lyt_main:
                MakeMyDiscount.this.addOneUnit(obj);
                break;
        }
    }

    /**
     * Mirror of addOneUnit that subtracts one unit. Quantity 3 at price 200 with discount 10
     * becomes quantity 2 with line total 400, totalPrice falls by 200 and discountPrice by 20.
     */
    private void updateItem(Product obj) {
        // When the quantity was 1, the product is left at quantity 0 with a line total of 0, and
        // onItemClick removes it right after this call.
        obj.setQuantity(obj.getQuantity() - 1);
        obj.setTotalPrice(obj.getQuantity() * obj.getPrice());
        int index = getIndexValue(products, obj);
        getAdapter().updateProduct(obj, index);

        double price = obj.getPrice();
        double disPrice = (price * obj.getDiscount()) / 100;
        discountPrice = discountPrice - disPrice;
        totalPrice = totalPrice - price;

        double netPrice = totalPrice - discountPrice;
        // Cast to int, which drops the fraction, so a net of 179.6 is shown as 179 here.
        int netPriceInt = (int) netPrice;

        binding.tvTotalAmount.setText("Total Price : " + String.format("%.0f", totalPrice) + " BDT");
        binding.tvNeedToPay.setText("Need to Pay : " + String.valueOf(netPriceInt) + " BDT");
        binding.tvDiscountAmount.setText("Discount Price : " + String.format("%.0f", discountPrice) + " BDT");
    }
}
