/*
 * Shows all offers in a searchable list fed by OffersViewModel's LiveData output, which this
 * fragment observes as Response values. onActivityCreated runs initView before initRecycler, and
 * it must run before any load because initView creates the view model. onResume and
 * setUserVisibleHint then ask for a load, and a pull on the swipe layout asks again. Each Response
 * is sent to progress, failure or success handling. Success fills OfferAdapter, search text
 * filters it in place, and tapping an offer opens OfferDetailsActivity with that offer as a
 * Parcelable extra.
 */
package com.pelvirex.ui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvirex.R;
import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.Response;
import com.pelvirex.databinding.FragmentAllOfferBinding;
import com.pelvirex.databinding.IncludeNoItemBinding;
import com.pelvirex.ui.activity.OfferDetailsActivity;
import com.pelvirex.ui.adapter.OfferAdapter;
import com.pelvirex.ui.model.OfferItem;
import com.pelvirex.util.ViewUtil;
import com.pelvirex.vm.OffersViewModel;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class AllOfferFragment extends Fragment implements Observer<Response<List<OfferItem>>>, SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {
    private OffersViewModel viewModel;
    private FragmentAllOfferBinding binding;
    private IncludeNoItemBinding includeNoItemBinding;
    private OfferAdapter adapter;
    private Disposable disposable;
    /**
     * Spacing given to the item decoration for item_offer rows.
     */
    private final int offset = 4;

    public static AllOfferFragment newInstance() {
        return new AllOfferFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_offer, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initRecycler();
    }


    @Override
    public void onResume() {
        super.onResume();

        // A load starts only when no live subscription is held, so resuming while one runs does
        // not start a second.
        if (disposable == null || disposable.isDisposed()) {
            viewModel.loadAllOffer(getContext());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onChanged(@Nullable Response<List<OfferItem>> listResponse) {
        processResponse(listResponse);
    }

    @Override
    public void onRefresh() {
        // A pull during a live load cancels it instead of starting another; a later pull then
        // loads.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        } else {
            viewModel.loadAllOffer(getContext());
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to SearchView; filtering happens as the text
        // changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // hasNewFilter skips refiltering when the text equals the current filter.
        if (adapter.hasNewFilter(newText)) {
            adapter.setFilter(newText);
            adapter.filterItems();
        }
        return false;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.v("VisibleHint %s", isVisibleToUser);
        // isResumed is checked first, so viewModel has already been created in onActivityCreated
        // when it is used; a hint that arrives earlier cannot reach it.
        if (isVisibleToUser && isResumed()) {
            if (disposable == null || disposable.isDisposed()) {
                viewModel.loadAllOffer(getContext());
            }
        } else if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    private void initView() {
        viewModel = ViewModelProviders.of(this).get(OffersViewModel.class);
        // With this fragment as lifecycle owner, LiveData delivers to onChanged only while the
        // fragment is at least started.
        viewModel.getOutput().observe(this, this);
        binding.swipeRefresh.setOnRefreshListener(this);
        includeNoItemBinding = binding.lytFailedItem;
        ((SearchView) binding.getRoot().findViewById(R.id.search_view)).setOnQueryTextListener(this);
    }

    private void initRecycler() {
        binding.setItems(new ObservableArrayList<OfferItem>());
        adapter = new OfferAdapter((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            // NO_POSITION means the row has no adapter position, for example while it is being
            // removed; the click is then not consumed.
            if (position != RecyclerView.NO_POSITION) {
                goToOfferDetailActivity(adapter.getItem(position).getItem());
                return true;
            }
            return false;
        });

        ViewUtil.setRecycler(binding.recyclerView, adapter,
                new SmoothScrollLinearLayoutManager(getContext()), null,
                new FlexibleItemDecoration(getContext())
                        .addItemViewType(R.layout.item_offer, offset)
                        .withEdge(true));
    }


    private void processResponse(Response<List<OfferItem>> response) {
        // Response values of any other type are ignored.
        if (response instanceof Response.Progress) {
            processProgress(((Response.Progress<List<OfferItem>>) response).getLoading());

        } else if (response instanceof Response.Failure) {
            processFailure(((Response.Failure<List<OfferItem>>) response).getError());

        } else if (response instanceof Response.Success) {
            processSuccess(((Response.Success<List<OfferItem>>) response).getData());
        }
    }

    private void processProgress(boolean loading) {
        if (loading) {
            binding.swipeRefresh.setRefreshing(true);
        } else {
            binding.swipeRefresh.setRefreshing(false);

        }
    }

    private void processFailure(Throwable error) {
        // Only an IOException shows the offline view; other errors leave the screen as it was.
        if (error instanceof IOException) {
            showFailedView(true, getString(R.string.offline_msg));
        }
    }


    private void showFailedView(boolean show, String message) {
        binding.lytFailedCategory.failedMessage.setText(message);
        // The failure layout and the list swap visibility, so just one of them shows.
        binding.lytFailedCategory.relativeLytNoNetwork.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
        // The retry listener is set again on each call and reloads with the same call onResume
        // uses.
        binding.lytFailedCategory.failedRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.loadAllOffer(getContext());

            }
        });
    }

    private void processSuccess(List<OfferItem> items) {
        // Hiding the failed view first brings the list back after an earlier offline failure.
        showFailedView(false, "");
        if (items == null || items.isEmpty()) {
            // An empty result returns before the reverse and keeps whatever the adapter already
            // holds.
            includeNoItemBinding.relativeLytNoItem.setVisibility(View.VISIBLE);
            return;
        }
        // Reverses the response list in place before display: items [a, b, c] are shown as c, b,
        // a.
        Collections.reverse(items);
        updateUi(items);
    }

    private void updateUi(List<OfferItem> items) {
        // The first non-empty result is inserted at position 0; later ones go through
        // updateSilently against the current items.
        if (adapter.isEmpty()) {
            adapter.addItems(0, items);
        } else {
            adapter.updateSilently(items);
        }
    }


    private void goToOfferDetailActivity(Offer offer) {
        Intent intent = new Intent(getActivity(), OfferDetailsActivity.class);
        // The cast throws ClassCastException if the Offer is not Parcelable.
        intent.putExtra("offerDetails", (Parcelable) offer);
        startActivity(intent);

    }
}
