/*
 * Collects a discount code, bill number and bill amount for one shop and posts them as an
 * ItemGetDiscount through Retrofit. onCreate reads the shop id once from the "id" extra. The
 * submit button runs onClick, which checks the fields, parses the two numbers, checks connectivity
 * and then calls sendBillAmount. The server's reply shows as a toast: a success returns to
 * MainActivity, and a 401 or 403 also opens LoginActivity.
 */
package com.pelvirex.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.pelvirex.R;
import com.pelvirex.data.model.BillAmountResponse;
import com.pelvirex.data.model.ItemGetDiscount;
import com.pelvirex.databinding.ActivityGetMyDiscountBinding;
import com.pelvirex.network.ApiClient;
import com.pelvirex.network.ApiInterface;
import com.pelvirex.util.NetUtil;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMyDiscountActivity extends AppCompatActivity implements View.OnClickListener {
    private ActivityGetMyDiscountBinding binding;
    /**
     * Set once in onCreate, with -1 when the extra is missing. It is sent as the store field of
     * each request.
     */
    private int shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_get_my_discount);
        initToolbar();
        shopId = getShopId();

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
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void initToolbar(){
        binding.toolbar.setTitle(" ");
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setTitle("Get My Discount");
        binding.toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The submit button is wired here, so onClick never fires unless initToolbar has run.
        binding.btnGetDiscount.setOnClickListener(this);

    }
    private int getShopId(){
        Intent intent = getIntent();
        if (intent != null){
            return intent.getIntExtra("id", -1);
        }else {
            return -1;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_discount:
                String code = binding.edtCode.getText().toString();
                String billNumber = binding.edtBillNumber.getText().toString();
                String billAmount = binding.edtBillAmount.getText().toString();
                // All three fields must be non-empty before anything is parsed or sent.
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(billNumber) && !TextUtils.isEmpty(billAmount)) {
                    if (!TextUtils.isEmpty(String.valueOf(shopId))){
                        ItemGetDiscount itemGetDiscount = new ItemGetDiscount();
                        itemGetDiscount.setDiscountCode(code);
                        // Both go out as whole numbers; one that is no int asks for the fields again.
                        try {
                            // For example, an amount of "12.50" throws here. The toast then asks
                            // for whole numbers, and break leaves the switch without sending.
                            itemGetDiscount.setBillAmount(Integer.valueOf(billAmount));
                            itemGetDiscount.setBillNumber(Integer.valueOf(billNumber));
                        } catch (NumberFormatException e) {
                            Toast.makeText(this, "Enter The Bill Number And Amount As Whole Numbers", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        itemGetDiscount.setStore(shopId);
                        // The request is sent only while a network is connected. Otherwise the
                        // offline message is shown and nothing is queued.
                        if (NetUtil.isNetworkConnected(this)) {
                            sendBillAmount(itemGetDiscount);
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.offline_msg), Toast.LENGTH_SHORT).show();
                        }

                    }

                } else {
                    // Only the first empty field is reported, checked in the order code, number,
                    // amount. For example, code "A1" with no number gives the bill-number prompt.
                    if (TextUtils.isEmpty(code))
                        Toast.makeText(this, "Enter The Code You Have", Toast.LENGTH_SHORT).show();
                    else if (TextUtils.isEmpty(billNumber))
                        Toast.makeText(this, "Enter The Bill Number", Toast.LENGTH_SHORT).show();
                    else if (TextUtils.isEmpty(billAmount))
                        Toast.makeText(this, "Enter The Bill Amount", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    private void sendBillAmount(ItemGetDiscount itemGetDiscount) {
        // A new service is built from ApiClient's Retrofit for each send. The callback runs later,
        // after onClick has returned.
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
        apiInterface.sendBillAmount(itemGetDiscount).enqueue(new Callback<BillAmountResponse>() {
            @Override
            public void onResponse(@NonNull Call<BillAmountResponse> call, @NonNull Response<BillAmountResponse> response) {
                if (response.isSuccessful()){
                    BillAmountResponse billAmountResponse = response.body();
                    // The server's detail text is shown before returning to MainActivity.
                    Toast.makeText(GetMyDiscountActivity.this, billAmountResponse.getDetail(), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(GetMyDiscountActivity.this, MainActivity.class));
                }else {
                    try {
                        // Error bodies are read as JSON with a "detail" field. If reading or
                        // parsing fails in any way, the exception's message is shown instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(GetMyDiscountActivity.this, jObjError.getString("detail"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(GetMyDiscountActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                // This runs after either branch above, so a 401 or 403 first shows the server's
                // error and then sends the user to LoginActivity.
                if (response.code() == 401||response.code() == 403){
                    Toast.makeText(GetMyDiscountActivity.this, "Please Login First", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(GetMyDiscountActivity.this, LoginActivity.class));
                }

            }

            @Override
            public void onFailure(@NonNull Call<BillAmountResponse> call, @NonNull Throwable t) {
                // Network or conversion failures show only the throwable's message. The form keeps
                // its text, so the user can send again.
                Toast.makeText(GetMyDiscountActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }



}
