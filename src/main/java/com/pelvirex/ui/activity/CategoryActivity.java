/*
 * Shows the offers of one category, chosen by intent extras. The activity observes
 * OffersViewModel's Response output: progress drives the swipe spinner, an IOException swaps the
 * list for a retry view, and a success is filtered down to offers whose category id matches the
 * extra. Loads start on resume, on pull-to-refresh and on retry. initView must run in onCreate,
 * because onResume and refresh both use the viewModel it creates.
 */
package com.pelvirex.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.pelvirex.R;
import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.Response;
import com.pelvirex.databinding.ActivityCategoryBinding;
import com.pelvirex.databinding.IncludeNoItemBinding;
import com.pelvirex.misc.Constants;
import com.pelvirex.ui.adapter.OfferAdapter;
import com.pelvirex.ui.model.OfferItem;
import com.pelvirex.util.ViewUtil;
import com.pelvirex.vm.OffersViewModel;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CategoryActivity extends AppCompatActivity implements Observer<Response<List<OfferItem>>>,SwipeRefreshLayout.OnRefreshListener {
    private ActivityCategoryBinding binding;
    private IncludeNoItemBinding includeNoItemBinding;
    private OffersViewModel viewModel;
    private List<OfferItem> offerItems;
    private OfferAdapter adapter;
    private Disposable disposable;
    /**
     * Spacing given to the item decoration for item_offer rows. It stays fixed for the activity's
     * life.
     */
    private final int offset = 4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_category);
        initView();
        initRecycler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A load starts only when no tracked load is live. Its results arrive later through
        // onChanged, because this activity observes the view model's output.
        if (disposable == null || disposable.isDisposed())
            viewModel.loadAllOffer(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a tracked load that is still live while the activity is paused.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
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

    @Override
    public void onChanged(@Nullable Response<List<OfferItem>> listResponse) {
        processResponse(listResponse);
    }

    @Override
    public void onRefresh() {
        // A live tracked load is only cancelled. A new load starts only when none is live.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        else
            viewModel.loadAllOffer(this);
    }

    private void initView() {
        // When the extra is missing or empty, the toolbar keeps its layout title.
        if (!TextUtils.isEmpty(getCategoryTitle()))
        binding.toolbar.setTitle(getCategoryTitle());
        setSupportActionBar(binding.toolbar);
        // Throws if there is no support action bar. The setSupportActionBar call just above is
        // what supplies one from the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        viewModel = ViewModelProviders.of(this).get(OffersViewModel.class);
        // The activity is both lifecycle owner and observer, so updates stop once it is destroyed.
        viewModel.getOutput().observe(this, this);
        binding.swipeRefresh.setOnRefreshListener(this);

    }

    private void initRecycler() {
        binding.setItems(new ObservableArrayList<>());
        // A real position opens that offer's details. For NO_POSITION the handler returns false,
        // so the adapter treats the click as unhandled.
        adapter = new OfferAdapter((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            if (position != RecyclerView.NO_POSITION) {
                openOfferDetails(adapter.getItem(position).getItem());
                return true;
            }
            return false;
        });
        SmoothScrollLinearLayoutManager layoutManager = new SmoothScrollLinearLayoutManager(this);
        FlexibleItemDecoration decoration = new FlexibleItemDecoration(this)
                .addItemViewType(R.layout.item_offer, offset)
                .withEdge(true);
        ViewUtil.setRecycler(binding.recyclerView, adapter, layoutManager, null, decoration);
    }

    /**
     * Only the three Response subtypes are handled. Any other value, including null, is ignored.
     */
    private void processResponse(Response<List<OfferItem>> response) {
        if (response instanceof Response.Progress) {
            processProgress(((Response.Progress) response).getLoading());
        } else if (response instanceof Response.Failure) {
            processFailure(((Response.Failure) response).getError());
        } else if (response instanceof Response.Success) {
            processSuccess(((Response.Success<List<OfferItem>>) response).getData());
        }
    }

    private void processProgress(boolean show) {
        if (show) binding.swipeRefresh.setRefreshing(true);
        else binding.swipeRefresh.setRefreshing(false);
    }

    private void processFailure(Throwable error) {
        // Only IOException failures change the screen. Any other error leaves the current list in
        // place.
        if (error instanceof IOException) showFailedView(getString(R.string.offline_msg));
    }

    private void showFailedView(String message) {
        binding.recyclerView.setVisibility(View.GONE);
        binding.lytFailedCategory.relativeLytNoNetwork.setVisibility(View.VISIBLE);
        binding.lytFailedCategory.failedMessage.setText(message);
        // Retry asks for all offers again. The list reappears only when the success path makes
        // recyclerView visible.
        binding.lytFailedCategory.failedRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.loadAllOffer(CategoryActivity.this);
            }
        });
    }

    private String getCategoryTitle(){
        Intent intent = getIntent();
        if(intent != null){
            // Returns null when the extra is absent, and initView treats that like an empty title.
            return intent.getStringExtra(Constants.INSTANCE.getCategoryTitle());
        }else {
            return null;
        }
    }
    private void processSuccess(List<OfferItem> response) {
        // A null or empty result changes nothing, so the previous list and views stay on screen.
        if (response != null && !response.isEmpty()) {
            // Show Recycler View
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.lytFailedCategory.relativeLytNoNetwork.setVisibility(View.GONE);
            binding.lytNoItemCategory.relativeLytNoItem.setVisibility(View.GONE);

            Intent intent = getIntent();
            if(intent != null){
                // A missing id extra gives 0. The id is compared as text: an extra of 7 keeps only
                // offers whose category id is "7".
                int categoryId = intent.getIntExtra(Constants.INSTANCE.getId(),0);
                offerItems= new ArrayList<>();
                for (OfferItem offerItem: response){
                           if (offerItem.getItem()
                                   .getCategoryId()
                                   .equals((String.valueOf(categoryId)))) offerItems.add(offerItem);
                           
                    }
                // When the full list has data but none of it is in this category, the no-item view
                // replaces the list.
                if (offerItems.size() == 0){
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.lytNoItemCategory.relativeLytNoItem.setVisibility(View.VISIBLE);
                }else {
                    // set adapter
                    updateUi(offerItems);
                }
            }
        }
    }

    private void updateUi(List<OfferItem> items) {
        // The first non-empty result is inserted at position 0. Later ones go through
        // updateSilently to the adapter's existing items.
        if (adapter.isEmpty()){
            adapter.addItems(0, items);
        }else {
            adapter.updateSilently(items);
        }
    }

    private void updateUi(OfferItem item) {
        if (adapter.isEmpty())
            adapter.addItem(0, item);
        else
            adapter.updateItem(item);
    }

    private void openOfferDetails(Offer item) {
        Intent intent = new Intent(this, OfferDetailsActivity.class);
        // The offer is sent under the key "offerDetails", so the details screen must read that
        // same key.
        intent.putExtra("offerDetails", (Parcelable) item);
        startActivity(intent);

    }
}
