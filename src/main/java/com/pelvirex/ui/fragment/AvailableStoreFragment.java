/*
 * Shows a three-column grid of stores loaded through StoreViewModel and opens a discount screen
 * for the tapped store. The view model's output LiveData carries Response values, and
 * processStoreResponse sorts them into progress, failure or success: the first drives the
 * swipe-refresh spinner, the second may show an offline toast, and the third fills the adapter.
 * Loads are requested on resume, on pull-to-refresh and when the pager makes this page visible.
 * The fragment argument decides which activity a tap opens.
 */
package com.pelvirex.ui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelvirex.R;
import com.pelvirex.data.model.Response;
import com.pelvirex.databinding.FragmentAvailableStoreBinding;
import com.pelvirex.misc.Constants;
import com.pelvirex.ui.activity.GetMyDiscountActivity;
import com.pelvirex.ui.activity.MakeMyDiscount;
import com.pelvirex.ui.adapter.StoreAdapter;
import com.pelvirex.ui.model.StoreItem;
import com.pelvirex.util.ViewUtil;
import com.pelvirex.vm.StoreViewModel;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * Implements the Observer for the same Response type the view model emits, and implements
 * OnRefreshListener so the swipe layout can call onRefresh directly.
 */
public class AvailableStoreFragment extends Fragment implements
        Observer<Response<List<StoreItem>>>,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key under which newInstance stores the mode string that onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private FragmentAvailableStoreBinding binding;

    private StoreViewModel storeViewModel;
    private StoreAdapter adapter;

    /**
     * Mode read from the arguments. "Discount" routes taps to MakeMyDiscount, and null or empty
     * routes them to GetMyDiscountActivity. Any other value makes a tap open nothing, but the tap
     * is still reported as handled.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Checked before each load and disposed on pause or when the page is hidden. While it holds a
     * live, undisposed subscription, no new load is started.
     */
    private Disposable disposable;

    public AvailableStoreFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AvailableStoreFragment.
     */
    public static AvailableStoreFragment newInstance(String param1) {
        // The mode goes in an arguments Bundle rather than a constructor parameter, so the
        // framework can rebuild the fragment through the empty constructor and still find it.
        AvailableStoreFragment fragment = new AvailableStoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is made with the plain constructor. This leaves
        // mParam1 null, which the click handler treats the same as an empty mode.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_available_store, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has set binding and before onResume, so storeViewModel exists by
        // the time onResume calls loadAllStore on it.
        super.onActivityCreated(savedInstanceState);

        // Init views
        initView();

        // Init recycler
        initRecycler();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only starts a load when no subscription is live. When disposable is null, every resume
        // triggers a load.
        if (disposable == null || disposable.isDisposed())
            storeViewModel.loadAllStore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any in-flight subscription so its results are not delivered while the fragment
        // is paused.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onChanged(@Nullable Response<List<StoreItem>> listResponse) {
        processStoreResponse(listResponse);
    }


    @Override
    public void onRefresh() {
        // If a subscription is live, the pull only cancels it and no load starts. Otherwise a new
        // load begins.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        } else {
            storeViewModel.loadAllStore();
        }
    }

    private void initView() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
        // configuration changes. Its LiveData hands the latest Response to each new observer.
        storeViewModel = ViewModelProviders.of(this).get(StoreViewModel.class);
        // The view's lifecycle owns the observer, so it goes with the view and a view made again
        // (paging away and back) observes once, not once more each time.
        storeViewModel.getOutput().observe(getViewLifecycleOwner(), this::processStoreResponse);
        binding.swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * Copies the loading flag onto the swipe layout, so the same spinner shows for pull refreshes
     * and for loads started in code.
     */
    private void processProgress(boolean loading) {
        if (loading)
            binding.swipeRefresh.setRefreshing(true);
        else
            binding.swipeRefresh.setRefreshing(false);
    }


    private void initRecycler() {
        // Gives the layout binding an empty observable list for its storeItems variable. The grid
        // itself is filled through the adapter.
        binding.setStoreItems(new ObservableArrayList<>());

        adapter = new StoreAdapter((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            // Any valid position returns true, even when the item is null or the mode matches no
            // branch. Only NO_POSITION, which RecyclerView reports for a view with no adapter
            // position, returns false.
            if (position != RecyclerView.NO_POSITION) {
                StoreItem item = adapter.getItem(position);
                if (item != null) {
                    // Example: mode "Discount" opens MakeMyDiscount, mode null or "" opens
                    // GetMyDiscountActivity, and mode "Other" opens nothing.
                    if (!TextUtils.isEmpty(mParam1)) {
                        if (mParam1.equals("Discount")) {
                            goToMakeMyDiscountActivity(item.getItem().getId());
                        }
                    } else
                        goToDiscountActivity(item.getItem().getId());

                }
                return true;
            }
            return false;
        });

        // The grid has three columns, scrolls vertically and is not reversed. The decoration gives
        // item_category views an offset of 4, and withEdge(true) also pads the outer edges.
        ViewUtil.setRecycler(binding.recyclerAvailableStore, adapter,

                new SmoothScrollGridLayoutManager(Objects.requireNonNull(getActivity()),
                        3, RecyclerView.VERTICAL, false),
                null,
                new FlexibleItemDecoration(getActivity())
                        .addItemViewType(R.layout.item_category, 4)
                        .withEdge(true));


    }

    private void goToMakeMyDiscountActivity(int id) {
        // Both navigation helpers put the store id under the same Constants key, so either target
        // reads it the same way.
        Intent intent = new Intent(getActivity(), MakeMyDiscount.class);
        intent.putExtra(Constants.INSTANCE.getId(), id);
        startActivity(intent);
    }

    private void goToDiscountActivity(int id) {
        Intent intent = new Intent(getActivity(), GetMyDiscountActivity.class);
        intent.putExtra(Constants.INSTANCE.getId(), id);
        startActivity(intent);
    }

    private void processStoreResponse(Response<List<StoreItem>> listResponse) {
        // A null Response or any other subtype fails all three instanceof checks and is ignored.
        if (listResponse instanceof Response.Progress) {
            processProgress(((Response.Progress) listResponse).getLoading());
        } else if (listResponse instanceof Response.Failure) {
            processFailure(((Response.Failure) listResponse).getError());
        } else if (listResponse instanceof Response.Success) {
            processSuccess(((Response.Success<List<StoreItem>>) listResponse).getData());
        }
    }


    private void processFailure(Throwable error) {
        // Only IOException failures show the offline toast. Every other error is dropped without
        // any message.
        if (error instanceof IOException)
            Toast.makeText(getActivity(), getContext().getResources().getString(R.string.offline_msg), Toast.LENGTH_SHORT).show();
    }


    private void processSuccess(List<StoreItem> items) {
        // Null or empty data leaves the grid as it is, so an empty result never clears stores
        // already shown.
        if (items != null && !items.isEmpty()) {
            updateUi(items);
        }
    }

    private void updateUi(List<StoreItem> items) {
        // The first non-empty result is inserted at position 0. Later results go through
        // updateSilently instead of another insert, so the list is not appended twice.
        if (adapter.isEmpty())
            adapter.addItems(0, items);
        else
            adapter.updateSilently(items);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.v("VisibleHint %s", isVisibleToUser);
        // The pager calls this when the page changes, and it can do so before the view exists. The
        // isResumed check keeps loadAllStore from running before storeViewModel is set. A hide, or
        // a show while not resumed, cancels any live subscription.
        if (isVisibleToUser && isResumed()) {
            if (disposable == null || disposable.isDisposed()) {
                storeViewModel.loadAllStore();
            }
        } else {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
