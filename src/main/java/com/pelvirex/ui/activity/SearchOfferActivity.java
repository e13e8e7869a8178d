/*
 * Search screen for offers, with three ways to fill one two-column result grid. Typing in the
 * search box requests offers by keyword, picking an offer type in the spinner requests offers by
 * that type, and tapping a category or sub-category requests that category's offers. Each request
 * is enqueued with Retrofit, and its callback puts a new items list and a new adapter into the
 * grid, then hides the shared progress bar. The category button shows or hides a second grid of
 * fetched categories. The counter count holds that open or closed state, and the category callback
 * and the item clicks both read and advance it. Keyword requests share keywordCall, so a newer
 * keystroke cancels the older call.
 */
package com.pelvirex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvirex.R;
import com.pelvirex.data.model.Category;
import com.pelvirex.data.model.Children;
import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.OfferResponse;
import com.pelvirex.network.ApiClient;
import com.pelvirex.network.ApiInterface;
import com.pelvirex.ui.adapter.HorizontalRecyclerViewAdapter;
import com.pelvirex.ui.adapter.ItemChildrenClickListener;
import com.pelvirex.ui.adapter.ItemClickListener;
import com.pelvirex.ui.adapter.VerticalCategoryAdapter;
import com.pelvirex.util.NetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for the search text, the type spinner, the category button and clicks
 * on category and sub-category items, so all of those events arrive in the methods below.
 */
public class SearchOfferActivity extends AppCompatActivity implements TextWatcher, AdapterView.OnItemSelectedListener,
        View.OnClickListener, ItemClickListener<Category>, ItemChildrenClickListener<Children> {

    private RecyclerView recyclerView;
    private RecyclerView recyclerOfferCategory;

    /**
     * Replaced, not filled, by each successful offer response, which then builds a new adapter
     * around the new list.
     */
    private List<Offer> items;
    /**
     * Starts empty and is handed to the category adapter at setup; fetched categories go into
     * offerCategory instead.
     */
    private List<Category> categories;
    private HorizontalRecyclerViewAdapter horizontalRecyclerViewAdapter;
    private VerticalCategoryAdapter verticalCategoryAdapter;
    private Toolbar toolbar;
    private TextView btnOfferCategory;
    private Spinner spinnerOffer;
    private ProgressBar progressBar;

    //offer type
    private String[] offerType = new String[]{"Select Offer Type", "Top", "Latest", "Online", "Offline"};
    /**
     * Filled by getCategories from each category response and passed to the category adapter with
     * setList; it is also cleared on every opening click.
     */
    private List<Category> offerCategory = new ArrayList<>();
    /**
     * Counts toggle steps on the category button: odd means the category list is open, even means
     * closed. Item clicks add one to close it, and getCategories drops a response that arrives
     * while the count is even.
     */
    private int count = 0;
    // The keyword call in flight, cancelled when a newer keystroke sends its own.
    private Call<OfferResponse> keywordCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_offer);

        setupToolbar();
        initViewRecyclerView();
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        // requireNonNull throws a NullPointerException at once if setSupportActionBar left no
        // action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        EditText edtSearchText = findViewById(R.id.edt_search);
        edtSearchText.setFocusable(true);
        edtSearchText.requestFocus();
        // Every change to the search text goes to onTextChanged, which starts the keyword search.
        edtSearchText.addTextChangedListener(this);

        ImageButton imgBackBtn = findViewById(R.id.img_btn_back);
        imgBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity as a new screen; this activity is not finished here.
                startActivity(new Intent(SearchOfferActivity.this, MainActivity.class));
            }
        });

        progressBar = findViewById(R.id.progressBar);

        // Spinner element
        spinnerOffer = findViewById(R.id.spinner_offer_type);
        // Selections go to onItemSelected, including the placeholder at position 0, which the
        // spinner selects first.
        spinnerOffer.setOnItemSelectedListener(this);

        // Creating adapter for spinnerOffer
        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, offerType);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinnerOffer
        spinnerOffer.setAdapter(dataAdapter);
    }

    private void initViewRecyclerView() {
        items = new ArrayList<>();
        categories = new ArrayList<>();

        btnOfferCategory = findViewById(R.id.btn_offer_category);
        btnOfferCategory.setOnClickListener(this);

        //search result
        recyclerView = findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // This first adapter wraps the empty items list; each offer response later replaces both
        // the list and the adapter.
        horizontalRecyclerViewAdapter = new HorizontalRecyclerViewAdapter(this, items);
        recyclerView.setAdapter(horizontalRecyclerViewAdapter);
        recyclerView.setFocusable(false);
        // The grid neither takes focus nor runs its own nested scrolling, so the search field
        // keeps focus.
        recyclerView.setNestedScrollingEnabled(false);

        //vertical recyclerview with offer category list
        recyclerOfferCategory = findViewById(R.id.recycler_offer_category);
        RecyclerView.LayoutManager categoryLayoutManager = new GridLayoutManager(this, 2);
        recyclerOfferCategory.setLayoutManager(categoryLayoutManager);
        // The category grid starts on the empty categories list; getCategories later sets the
        // fetched list on this same adapter.
        verticalCategoryAdapter = new VerticalCategoryAdapter(this, categories);
        recyclerOfferCategory.setAdapter(verticalCategoryAdapter);
        recyclerOfferCategory.setFocusable(false);
        recyclerOfferCategory.setNestedScrollingEnabled(false);

        //item click listener for parent and children list
        verticalCategoryAdapter.setItemClickListener(this, this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Switches on the id of the spinner that fired.
        switch (parent.getId()) {
            case R.id.spinner_offer_type:
                // The placeholder at position 0 empties the grid and hides the progress bar
                // without sending a request.
                if (offerType[position].equalsIgnoreCase("Select Offer Type")) {
                    recyclerView.setAdapter(null);
                    progressBar.setVisibility(View.GONE);
                    horizontalRecyclerViewAdapter.clear();
                } else {
                    clearView();
                    // A real type is sent lowercased, e.g. "Latest" becomes "latest", with limit
                    // -1 and skip 0, after clearView has shown the progress bar.
                    getOffers(-1, 0, offerType[position].toLowerCase());
                }
                break;

            case R.id.spinner_offer_category:
                if (offerType[position].equalsIgnoreCase("Select Offer Category")) {
                    recyclerView.setAdapter(null);
                    progressBar.setVisibility(View.GONE);
                    horizontalRecyclerViewAdapter.clear();
                } else {
                    clearView();
                }
                break;
        }
    }

    /**
     * Fetches offers by type. A successful response with a body replaces items and installs a
     * fresh adapter. The progress bar is hidden on every response and on failure.
     */
    private void getOffers(int limit, int skip, String condition) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<OfferResponse> call = apiService.getOffers(limit, skip, condition);

        call.enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(@NonNull Call<OfferResponse> call, @NonNull Response<OfferResponse> response) {
                // Hidden first, so the bar goes away even when the body is null or the status is
                // an error.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() == null)
                        return;

                    items = response.body().getOffers();
                    horizontalRecyclerViewAdapter = new HorizontalRecyclerViewAdapter(SearchOfferActivity.this, items);
                    recyclerView.setAdapter(horizontalRecyclerViewAdapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<OfferResponse> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same flow as getOffers but filtered by category id, for a tapped category or sub-category.
     * An empty result also shows a short toast, and the grid still gets a new, empty adapter.
     */
    private void getCategoryOffers(int limit, int skip, int categoryId) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<OfferResponse> call = apiService.getCategoryOffers(limit, skip, categoryId);

        call.enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(@NonNull Call<OfferResponse> call, @NonNull Response<OfferResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() == null)
                        return;

                    items = response.body().getOffers();

                    if (items.size() == 0) {
                        Toast.makeText(SearchOfferActivity.this, "There are no offers availabe right now", Toast.LENGTH_SHORT).show();
                    }

                    horizontalRecyclerViewAdapter = new HorizontalRecyclerViewAdapter(SearchOfferActivity.this, items);
                    recyclerView.setAdapter(horizontalRecyclerViewAdapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<OfferResponse> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each keystroke enqueues a separate call and cancels the one before, so only the latest
     * query's response is displayed.
     */
    private void getOfferByKeyword(String query) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        // The new call is built before the old one is cancelled, and keywordCall then points at
        // it, so after this step the field holds the newest query's call.
        Call<OfferResponse> call = apiService.getOfferByKeyword(query);
        if (keywordCall != null) keywordCall.cancel();
        keywordCall = call;

        call.enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(@NonNull Call<OfferResponse> call, @NonNull Response<OfferResponse> response) {

                // The outer try catches anything thrown while the views are updated and only
                // prints its stack trace.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() == null)
                            return;

                        items = response.body().getOffers();

                        horizontalRecyclerViewAdapter = new HorizontalRecyclerViewAdapter(SearchOfferActivity.this, items);
                        recyclerView.setAdapter(horizontalRecyclerViewAdapter);

                        // Unlike the other fetches, this callback hides the bar only after the
                        // adapter is set, and separately in the error branch.
                        progressBar.setVisibility(View.GONE);

                    } else {
                        progressBar.setVisibility(View.GONE);
                        try {
                            // The error body is parsed only as a check. If it is not valid JSON,
                            // the exception message is shown; otherwise the HTTP status message
                            // from response.message() is shown.
                            JSONObject error = new JSONObject(response.errorBody().string());

                            Toast.makeText(SearchOfferActivity.this, response.message(), Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            Toast.makeText(SearchOfferActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<OfferResponse> call, @NonNull Throwable t) {
                // Retrofit also delivers here a call that a newer keystroke has cancelled.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty box, e.g. after the last letter is deleted, sends nothing and leaves the
        // current results in place.
        if (s.length() > 0) {
            // Offline typing only shows a toast; no call is made and keywordCall is left
            // unchanged.
            if (NetUtil.isNetworkConnected(this)) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(100);
                // The query is lowercased, so "Shoes" and "shoes" send the same text.
                getOfferByKeyword(s.toString().toLowerCase());
            } else {
                Toast.makeText(this, getResources().getString(R.string.offline_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Puts the fetched categories in offerCategory and hands that list to the category adapter.
     * The list is cleared before it is filled, so repeated openings do not accumulate duplicates.
     */
    private void getCategories() {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<List<Category>> call = apiService.getFeaturedCategory();
        call.enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(@NonNull Call<List<Category>> call, @NonNull Response<List<Category>> response) {

                // A list closed (an even click) before the answer came stays closed.
                if (count % 2 == 0) {
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                if (response.isSuccessful()) {

                    if (response.body() == null)
                        return;
                    // An earlier opening's answer may have filled the list already: replace it.
                    offerCategory.clear();

                    recyclerOfferCategory.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    // Copies the response entries one by one, in response order, into
                    // offerCategory.
                    for (int i = 0; i < response.body().size(); i++) {

                        Category category = response.body().get(i);
                        offerCategory.add(category);
                    }

                    if (!verticalCategoryAdapter.getmArrayList().contains(offerCategory)) {
                        verticalCategoryAdapter.setList(offerCategory);
                    }
                    recyclerOfferCategory.setVisibility(View.VISIBLE);
                    recyclerOfferCategory.setAdapter(verticalCategoryAdapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Category>> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the category button is handled; any other id passes through the switch with no
        // effect.
        switch (v.getId()) {
            case R.id.btn_offer_category:
                // E.g. the first click makes count 1 (open), the second makes it 2 (closed), and
                // the third makes it 3 (open again).
                count++;

                // Odd clicks open the category list, even clicks close it
                if (count % 2 != 0) {
                    if (verticalCategoryAdapter != null) {
                        // Old entries are cleared and the progress bar is shown before the fetch,
                        // so the grid stays empty while getCategories runs.
                        verticalCategoryAdapter.clear();

                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(100);
                        offerCategory.clear();
                        getCategories();
                    }

                } else {
                    // Closing clears the adapter and hides the grid; a category response still in
                    // flight then sees the even count and is dropped.
                    if (verticalCategoryAdapter != null) {
                        verticalCategoryAdapter.clear();
                    }

                    recyclerOfferCategory.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Detaches the result grid, shows the progress bar and clears the current adapter before a
     * type or category fetch, whose callback installs a new adapter.
     */
    private void clearView() {

        recyclerView.setAdapter(null);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(100);
        horizontalRecyclerViewAdapter.clear();
    }

    @Override
    public void onItemClick(View v, Category category) {

        // A null category is ignored.
        if (category != null) {
            clearView();
            recyclerOfferCategory.setVisibility(View.GONE);
            // Closed as an even click closes it, so the next click opens the list again.
            count++;
            // The button then shows the chosen category's title instead of its label.
            btnOfferCategory.setText(category.getTitle());
            // Limit -1 and skip 0, as in the type fetch, with the category's id.
            getCategoryOffers(-1, 0, category.getId());
        }
    }

    /**
     * Same steps as onItemClick, for a sub-category: hide the list, close it by advancing count,
     * show its title and fetch offers by its id.
     */
    @Override
    public void onChildrenItemClick(View v, Children children) {

        if (children != null) {
            clearView();
            recyclerOfferCategory.setVisibility(View.GONE);
            count++;
            btnOfferCategory.setText(children.getTitle());
            getCategoryOffers(-1, 0, children.getId());
        }
    }


}
