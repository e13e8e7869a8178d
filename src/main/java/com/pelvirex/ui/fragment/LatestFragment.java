/*
 * Shows the latest offers in a list backed by a FlexibleAdapter, fed by an OffersViewModel whose
 * output LiveData this fragment observes. A load is started with loadLatestOffers, and its
 * Disposable is kept so that pausing, hiding or refreshing can stop it before a new one starts.
 * Each emitted Response is sorted by subtype: Progress drives the swipe-refresh spinner, and
 * Success fills or updates the adapter. Typing in the search view filters the adapter's items.
 */
package com.pelvirex.ui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvirex.R;
import com.pelvirex.data.model.Response;
import com.pelvirex.databinding.FragmentLatestBinding;
import com.pelvirex.ui.adapter.OfferAdapter;
import com.pelvirex.ui.model.OfferItem;
import com.pelvirex.util.ViewUtil;
import com.pelvirex.vm.OffersViewModel;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import hugo.weaving.DebugLog;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

public final class LatestFragment extends Fragment implements
        Observer<Response<List<OfferItem>>>,
        SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {

    /**
     * Spacing passed to the item decoration for the item_latest_offer view type.
     */
    private final int offset = 4;
    private OfferAdapter adapter;
    private OffersViewModel viewModel;
    private FragmentLatestBinding binding;
    /**
     * The load in flight, if any; null before the first load.
     */
    private Disposable disposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_latest, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Creates the view model that onResume needs, and sets up the list before any result can
        // arrive through the observer.
        initView();
        initRecycler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only one load runs at a time; a load still running from before is kept rather than
        // restarted.
        if (disposable == null || disposable.isDisposed())
            disposable = viewModel.loadLatestOffers(10, 0, "latest", getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the running load when the fragment leaves the foreground, so results are not
        // processed while paused.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.v("VisibleHint %s", isVisibleToUser);
        // The hint can arrive before the fragment is resumed, when viewModel may still be null;
        // isResumed keeps the load from starting then. Any case that is not both visible and
        // resumed stops the running load.
        if (isVisibleToUser && isResumed()) {
            if (disposable == null || disposable.isDisposed())
                disposable = viewModel.loadLatestOffers(10, 0, "latest", getContext());
        } else {
            if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        }
    }

    @Override
    public void onRefresh() {
        // A pull to refresh always restarts the load, disposing the current one first.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        disposable = viewModel.loadLatestOffers(10, 0, "latest", getContext());
    }

    @Override
    public boolean onQueryTextChange(final String newText) {
        // Filtering runs only when the text differs from the current filter, so the same text
        // twice filters once.
        if (adapter.hasNewFilter(newText)) {
            adapter.setFilter(newText);
            adapter.filterItems();
        }
        // Returning false lets the SearchView apply its default handling as well.
        return false;
    }

    @Override
    @DebugLog
    public void onChanged(@Nullable final Response<List<OfferItem>> listResponse) {
        processResponse(listResponse);
    }

    /* Private Method *********************************************************** */
    private void initView() {
        viewModel = ViewModelProviders.of(this).get(OffersViewModel.class);
        // The fragment is both lifecycle owner and observer, so updates arrive only while it is
        // started and stop when it is destroyed.
        viewModel.getOutput().observe(this, this);
        binding.swipeRefresh.setOnRefreshListener(this);
        ((SearchView) binding.getRoot().findViewById(R.id.search_view)).setOnQueryTextListener(this);
    }

    private void initRecycler() {
        // Gives the layout binding an empty items list before the adapter is set up.
        binding.setItems(new ObservableArrayList<>());
        adapter = new OfferAdapter((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            // -1 means the click has no adapter position; only a real position reports the click
            // as handled.
            if (position != -1) {
                OfferItem latestItem = adapter.getItem(position);
                return true;
            }
            return false;
        });

        ViewUtil.setRecycler(
                binding.recyclerView,
                adapter,
                new SmoothScrollLinearLayoutManager(getContext()),
                null,
                new FlexibleItemDecoration(getContext())
                        .addItemViewType(R.layout.item_latest_offer, offset)
                        .withEdge(true));
    }

    private void processResponse(Response<List<OfferItem>> listResponse) {
        // A null response or an unknown subtype matches no branch and is ignored.
        if (listResponse instanceof Response.Progress) {
            processProgress(((Response.Progress) listResponse).getLoading());
        } else if (listResponse instanceof Response.Failure) {
            processFailure(((Response.Failure) listResponse).getError());
        } else if (listResponse instanceof Response.Success) {
            processSuccess(((Response.Success<List<OfferItem>>) listResponse).getData());
        }
    }

    private void processProgress(boolean isLoading) {
        if (isLoading) {
            binding.swipeRefresh.setRefreshing(true);
        } else {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    private void processFailure(Throwable error) {
        final boolean isIoException = error instanceof IOException;
        //TODO Process Failure
    }

    private void processSuccess(List<OfferItem> items) {
        // A null or empty result keeps the items already shown instead of clearing the list.
        if (items != null && !items.isEmpty()) updateUi(items);
    }

    private void updateUi(List<OfferItem> items) {
        // The first result is inserted at position 0; later results update the existing items
        // through updateSilently.
        if (adapter.isEmpty()) adapter.addItems(0, items);
        else adapter.updateSilently(items);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
