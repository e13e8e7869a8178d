/*
 * Landscape screen that lists customer orders vertically. On every resume it requests all orders
 * with fixed arguments, and on success it sets a new StorePanelAdapter over the returned results.
 * An error response shows the error body's "detail" field, and a network failure shows the
 * exception message; each path hides the progress bar.
 */
package com.pelvirex.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.pelvirex.R;
import com.pelvirex.data.model.StorePanelResponse;
import com.pelvirex.network.ApiClient;
import com.pelvirex.network.ApiInterface;
import com.pelvirex.ui.adapter.StorePanelAdapter;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StorePanelActivity extends AppCompatActivity {

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_panel);

        initView();
    }

    private void initView() {
        progressBar = findViewById(R.id.progress);
        // The list is looked up by id on each use through getRecyclerView instead of being kept in
        // a field.
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);

        // Asking for landscape may recreate the activity while the device is held in portrait,
        // which runs onCreate again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the screen fetches again: status "all", empty
        // search, customer -1, page 1, offset 0 and limit 0.
        getCustomerOrders("all", "", -1, 1, 0, 0);
    }

    private void getCustomerOrders(String status, String search, int customerId, int page, int offset, int limit) {

        // Built from ApiClient.getRetrofit(), whereas the search screen uses getClient().
        ApiInterface apiService = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<StorePanelResponse> call = apiService.getCustomerOrder(status, search, customerId, page, offset, limit);

        call.enqueue(new Callback<StorePanelResponse>() {
            @Override
            public void onResponse(@NonNull Call<StorePanelResponse> call, @NonNull Response<StorePanelResponse> response) {
                if (response.isSuccessful()) {
                    StorePanelResponse model = response.body();

                    model.getResults();
                    progressBar.setVisibility(View.GONE);
                    // Each response gets a new adapter instead of updating the old one.
                    getRecyclerView().setAdapter(new StorePanelAdapter(StorePanelActivity.this, model.getResults()));
                } else {
                    progressBar.setVisibility(View.GONE);
                    try {
                        // The error body's "detail" is shown; a body that fails to parse shows the
                        // exception message instead.
                        JSONObject error = new JSONObject(response.errorBody().string());
                        Toast.makeText(StorePanelActivity.this, error.getString("detail"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(StorePanelActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<StorePanelResponse> call, @NonNull Throwable t) {
                // A failure also shows the Throwable's message as a long toast.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(StorePanelActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Casts whatever adapter is set, so it returns null before the first successful response.
     */
    private StorePanelAdapter getStorePanelAdapter() {
        return (StorePanelAdapter) getRecyclerView().getAdapter();
    }

    private RecyclerView getRecyclerView() {
        return findViewById(R.id.recyclerView);
    }
}
