/*
 * Lists popular offers and reloads them on demand. A PopularOfferViewModel is observed through its
 * output LiveData, and each Response it emits goes through processResponse. That method drives the
 * swipe-refresh spinner on Progress, the offline view on an IOException Failure and the adapter on
 * Success. Loads start in onResume, on pull-to-refresh and from the retry button, always with the
 * arguments -1, 0 and "top"; onPause disposes the load held in the disposable field.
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
import android.view.MenuItem;
import android.view.View;

import com.pelvirex.R;
import com.pelvirex.data.model.Response;
import com.pelvirex.databinding.ActivityPopularOfferBinding;
import com.pelvirex.databinding.IncludeNoItemBinding;
import com.pelvirex.ui.adapter.StoreOfferAdapter;
import com.pelvirex.ui.model.StoreOfferItem;
import com.pelvirex.util.ViewUtil;
import com.pelvirex.vm.PopularOfferViewModel;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Acts both as the observer of the view model's output and as the swipe layout's refresh listener.
 */
public class PopularOfferActivity extends AppCompatActivity implements Observer<Response<List<StoreOfferItem>>>, SwipeRefreshLayout.OnRefreshListener {
    private ActivityPopularOfferBinding binding;
    private IncludeNoItemBinding includeNoItemBinding;
    private PopularOfferViewModel viewModel;
    private StoreOfferAdapter adapter;
    /**
     * Handle of the current load; null or disposed means no load is running, which is how onResume
     * decides to start one.
     */
    private Disposable disposable;
    /**
     * Offset passed to the item decoration for item_offer rows, with edges included.
     */
    private final int offset = 4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_popular_offer);
        initActionBar();
        initView();
        initRecycler();
    }

    private void initActionBar() {
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A live handle is kept rather than replaced, so resuming while a load runs starts no
        // second one.
        if (disposable == null || disposable.isDisposed()) {
            disposable = viewModel.loadAllPopularOffers(-1, 0, "top");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Disposing cancels the load when the screen leaves the foreground; onResume then starts a
        // fresh one because the handle is disposed.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    @Override
    public void onRefresh() {
        // A pull cancels an active load, then always starts a new one, kept like onResume's.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        disposable = viewModel.loadAllPopularOffers(-1, 0, "top");
    }

    private void initView() {
        // Creates the view model that onResume, onRefresh and the retry button load through, so
        // this must run in onCreate.
        viewModel = ViewModelProviders.of(this).get(PopularOfferViewModel.class);
        // The activity is the lifecycle owner, so emissions are delivered only while it is started
        // and observation ends when it is destroyed.
        viewModel.getOutput().observe(this, this);
        binding.swipeRefreshLyt.setOnRefreshListener(this);
    }

    private void initRecycler() {
        // Binds an empty observable list as the initial items.
        binding.setInStoreItems(new ObservableArrayList<>());

        // An item click reports handled only for a real position; -1 means no adapter position.
        adapter = new StoreOfferAdapter((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            if (position != -1) {
                StoreOfferItem item = adapter.getItem(position);
                return true;
            } else
                return false;
        });

        ViewUtil.setRecycler(binding.recyclerView, adapter, new SmoothScrollLinearLayoutManager(this), null, new FlexibleItemDecoration(this).addItemViewType(R.layout.item_offer, offset).withEdge(true));

    }

    /**
     * A response of any other type, or a null one, is ignored.
     */
    private void processResponse(Response<List<StoreOfferItem>> response) {
        if (response instanceof Response.Progress) {
            processProgress(((Response.Progress) response).getLoading());
        } else if (response instanceof Response.Failure) {
            processFailure(((Response.Failure) response).getError());
        } else if (response instanceof Response.Success) {
            processSuccess(((Response.Success<List<StoreOfferItem>>) response).getData());
        }
    }


    /**
     * The spinner follows the flag: true shows it, false hides it.
     */
    private void processProgress(boolean loading) {
        if (loading)
            binding.swipeRefreshLyt.setRefreshing(true);
        else
            binding.swipeRefreshLyt.setRefreshing(false);
    }

    /**
     * Only IOException failures show the offline message; other errors leave the screen as it is.
     */
    private void processFailure(Throwable error) {
        if (error instanceof IOException) showFailedView(true, getString(R.string.offline_msg));
    }

    /**
     * Passing true hides the list behind the failed layout with the given message; false shows the
     * list again.
     */
    private void showFailedView(boolean show, String message) {
        binding.lytFailedCategory.failedMessage.setText(message);
        binding.lytFailedCategory.relativeLytNoNetwork.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show)
            binding.recyclerView.setVisibility(View.GONE);
        else
            binding.recyclerView.setVisibility(View.VISIBLE);
        // The retry listener is set again each time the failed view is shown or hidden.
        binding.lytFailedCategory.failedRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the failed view, then retries with the same arguments as onResume.
                showFailedView(false, message);
                viewModel.loadAllPopularOffers(-1, 0, "top");
            }
        });
    }

    /**
     * Any success first hides the failed view; a null or empty list then leaves the current items
     * in place.
     */
    private void processSuccess(List<StoreOfferItem> items) {
        showFailedView(false, "");
        if (items != null && !items.isEmpty()) {
            updateUi(items);
        }
    }

    private void updateUi(List<StoreOfferItem> items) {


        // The first non-empty result is inserted at position 0; later ones are passed to the
        // adapter's updateSilently.
        if (adapter.isEmpty()) {
            adapter.addItems(0, items);

        } else adapter.updateSilently(items);

    }


    @Override
    public void onChanged(@Nullable Response<List<StoreOfferItem>> listResponse) {
        processResponse(listResponse);
    }


}
