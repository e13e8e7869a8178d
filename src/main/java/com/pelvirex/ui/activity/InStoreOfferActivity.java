/*
 * Lists in-store offers from InStoreOfferViewModel in a pull-to-refresh RecyclerView. The activity
 * observes the view model's Response output: progress toggles the spinner, an IOException shows a
 * retry panel, and a success hides that panel and fills the adapter. Loads start on resume,
 * refresh and retry. The Disposable from resume and refresh is kept so that pause and refresh can
 * cancel it. initView must run in onCreate, because onResume uses the viewModel it creates.
 */
package com.pelvirex.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.pelvirex.R;
import com.pelvirex.data.model.Response;
import com.pelvirex.databinding.ActivityInStoreOfferBinding;
import com.pelvirex.databinding.IncludeNoItemBinding;
import com.pelvirex.ui.adapter.StoreOfferAdapter;
import com.pelvirex.ui.model.StoreOfferItem;
import com.pelvirex.util.ViewUtil;
import com.pelvirex.vm.InStoreOfferViewModel;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class InStoreOfferActivity extends AppCompatActivity implements Observer<Response<List<StoreOfferItem>>>,SwipeRefreshLayout.OnRefreshListener {
    private ActivityInStoreOfferBinding binding;
    private IncludeNoItemBinding includeNoItemBinding;
    private InStoreOfferViewModel viewModel;
    private StoreOfferAdapter adapter;
    private Disposable disposable;
    private final int offset = 4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_in_store_offer);
        initActionBar();
        initView();
        initRecycler();
    }

    private void initActionBar() {
        // This depends on the theme supplying an action bar. requireNonNull throws during onCreate
        // if there is none.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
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
    public void onResume() {
        super.onResume();
        // Starts a load only when no stored load is live. It passes the same arguments that
        // refresh and retry use.
        if (disposable == null || disposable.isDisposed())
            disposable = viewModel.loadInStoreAllOffers(-1,0,"offline");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the stored load while the activity is paused. onResume then finds it disposed
        // and starts a fresh one.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    @Override
    public void onChanged(@Nullable Response<List<StoreOfferItem>> listResponse) {
        processResponse(listResponse);
    }

    @Override
    public void onRefresh() {
        // An active load is cancelled first; a new one always starts and is kept like onResume's.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        disposable = viewModel.loadInStoreAllOffers(-1,0,"offline");

    }

    private void initView() {
        viewModel = ViewModelProviders.of(this).get(InStoreOfferViewModel.class);
        // With this activity as owner, updates follow its lifecycle and stop once it is destroyed.
        viewModel.getOutput().observe(this, this);
        binding.swipeRefreshLyt.setOnRefreshListener(this);
    }

    private void initRecycler() {
        binding.setInStoreItems(new ObservableArrayList<>());
        adapter = new StoreOfferAdapter((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            // A valid position reports the click as handled without leaving this screen.
            // NO_POSITION returns false.
            if (position != RecyclerView.NO_POSITION) {
                StoreOfferItem item = adapter.getItem(position);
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


    private void processResponse(Response<List<StoreOfferItem>> response) {
        if (response instanceof Response.Progress) {
            processProgress(((Response.Progress) response).getLoading());
        } else if (response instanceof Response.Failure) {
            processFailure(((Response.Failure) response).getError());
        } else if (response instanceof Response.Success) {
            processSuccess(((Response.Success<List<StoreOfferItem>>) response).getData());
        }
    }

    private void processProgress(boolean show) {
        // The view model's loading flag drives the swipe spinner directly.
        if (show) binding.swipeRefreshLyt.setRefreshing(true);
        else binding.swipeRefreshLyt.setRefreshing(false);
    }

    private void processFailure(Throwable error) {
        // Only IOException failures show the retry panel. Other errors leave the list as it is.
        if (error instanceof IOException) showFailedView(true, getString(R.string.offline_msg));
    }
    private void showFailedView(boolean show, String message){
        // The message is set even when hiding, so showFailedView(false, "") clears the text.
        binding.lytFailedCategory.failedMessage.setText(message);
        binding.lytFailedCategory.relativeLytNoNetwork.setVisibility(show ? View.VISIBLE : View.GONE);
        if(show){
            binding.recyclerView.setVisibility(View.GONE);
        }else {
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
        // Each call sets a new listener, which replaces the previous one.
        binding.lytFailedCategory.failedRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry hides the panel at once, before the new load reports back.
                showFailedView(false, message);
                viewModel.loadInStoreAllOffers(-1,0,"offline");
            }
        });

    }

    private void processSuccess(List<StoreOfferItem> response) {
        // The failure panel is hidden on every success, even an empty one, so the list comes back
        // after a retry.
        showFailedView(false, "");
        // A null or empty list leaves the adapter's current items unchanged.
        if (response != null && !response.isEmpty()) {
            updateUi(response);
        }
    }


    private void updateUi(List<StoreOfferItem> items) {
        // The first non-empty result is inserted at position 0. Later results go through
        // updateSilently to the items already shown.
        if (adapter.isEmpty()){
            adapter.addItems(0, items);
        }else {
            adapter.updateSilently(items);
        }
    }
}
