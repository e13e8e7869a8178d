/*
 * Shows all stores in a three-column grid fed by StoreViewModel's LiveData output, observed here
 * as Response values. onCreateView inflates the binding, and onActivityCreated then creates the
 * view model and after it the adapter. onResume or a visible hint asks loadAllStore for data,
 * which arrives through onChanged and is split into progress, failure and success handling.
 * Tapping a store opens DecisionActivity with the store's id. Two string arguments written by
 * newInstance are read back in onCreate.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelvirex.R;
import com.pelvirex.data.model.Response;
import com.pelvirex.databinding.FragmentAvailableStoreAsWebBinding;
import com.pelvirex.misc.Constants;
import com.pelvirex.ui.activity.DecisionActivity;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link AvailableStoreAsWebFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AvailableStoreAsWebFragment extends Fragment implements Observer<Response<List<StoreItem>>>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private StoreViewModel storeViewModel;
    private FragmentAvailableStoreAsWebBinding binding;
    private StoreAdapter adapter;
    private Disposable disposable;


    /**
     * Stay null when the fragment was created without an arguments bundle.
     */
    private String mParam1;
    private String mParam2;

    public AvailableStoreAsWebFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AvailableStoreAsWebFragment.
     */
    public static AvailableStoreAsWebFragment newInstance(String param1, String param2) {
        AvailableStoreAsWebFragment fragment = new AvailableStoreAsWebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the no-argument constructor is used directly instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding=DataBindingUtil.inflate(inflater, R.layout.fragment_available_store_as_web, container, false);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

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
        // Loads only when no live subscription is held, so resuming during a load does not start a
        // second one.
        if (disposable == null || disposable.isDisposed()) {
            storeViewModel.loadAllStore();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels a live load when the fragment leaves the foreground.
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
        // A pull during a live load cancels it; a later pull starts a new one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        } else {
            storeViewModel.loadAllStore();
        }
    }


    private void initView() {
        storeViewModel = ViewModelProviders.of(this).get(StoreViewModel.class);
        // With this fragment as lifecycle owner, LiveData delivers to onChanged only while the
        // fragment is at least started.
        storeViewModel.getOutput().observe(this, this);
        binding.swipeRefresh.setOnRefreshListener(this);
    }

    private void processProgress(boolean loading) {
        // The swipe layout's spinner follows the loading flag of each Progress response.
        if (loading) {
            binding.swipeRefresh.setRefreshing(true);
        } else {
            binding.swipeRefresh.setRefreshing(false);

        }
    }

    private void initRecycler() {
        binding.setStoreItems(new ObservableArrayList<StoreItem>());
        // The click counts as handled for any real position, even when getItem returns null and
        // nothing opens.
        adapter = new StoreAdapter((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            if (position != RecyclerView.NO_POSITION) {
                StoreItem storeItem=adapter.getItem(position);
                if (storeItem!=null){

                    goDecisionActivity(storeItem.getItem().getId());
                }
                return true;
            }
            return false;
        });

        // Three vertical columns, with spacing 4 for item_category rows; requireNonNull throws if
        // the fragment has no activity at this point.
        ViewUtil.setRecycler(binding.recyclerAvailableStore, adapter,
                new SmoothScrollGridLayoutManager(Objects.requireNonNull(getActivity()), 3, RecyclerView.VERTICAL, false),null,
                new FlexibleItemDecoration(getActivity())
                        .addItemViewType(R.layout.item_category, 4).withEdge(true));
    }

    private void goDecisionActivity(int id) {
        Intent intent=new Intent(getActivity(), DecisionActivity.class);
        // The store id travels under the key given by Constants.INSTANCE.getId().
        intent.putExtra(Constants.INSTANCE.getId(),id);
        startActivity(intent);
    }

    private void processStoreResponse(Response<List<StoreItem>> response) {
        // Response values of any other type are ignored.
        if (response instanceof Response.Progress) {
            processProgress(((Response.Progress<List<StoreItem>>) response).getLoading());
        } else if (response instanceof Response.Failure) {
            processFailure(((Response.Failure<List<StoreItem>>) response).getError());
        } else if (response instanceof Response.Success) {
            processSuccess(((Response.Success<List<StoreItem>>) response).getData());
        }
    }


    private void processFailure(Throwable error) {
        // Only an IOException is reported, as a short toast; other errors show nothing.
        if (error instanceof IOException) {
            Toast.makeText(getActivity(), getContext().getResources().getString(R.string.offline_msg), Toast.LENGTH_SHORT).show();
        }
    }


    private void processSuccess(List<StoreItem> items) {

        // A null or empty result returns early, so the grid keeps what it already shows.
        if (items == null || items.isEmpty()) {
            return;
        }
        updateUi(items);
    }

    private void updateUi(List<StoreItem> items) {
        // The first data is inserted at position 0; later results go through updateSilently
        // against the current items.
        if (adapter.isEmpty()) {
            adapter.addItems(0, items);
        } else {
            adapter.updateSilently(items);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.v("VisibleHint %s", isVisibleToUser);
        // isResumed guards the use of storeViewModel, which exists from onActivityCreated on, and
        // hiding the page cancels a live load.
        if (isVisibleToUser && isResumed()) {
            if (disposable == null || disposable.isDisposed()) {
                storeViewModel.loadAllStore();
            }
        } else if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

    }
}
