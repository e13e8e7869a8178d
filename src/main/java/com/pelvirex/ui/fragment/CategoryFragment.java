/*
 * Shows a three-column grid of categories from CategoriesViewModel.loadCategories and opens
 * CategoryActivity with the tapped category's id and title. Responses from the view model's output
 * LiveData pass through processCategoryResponse to the spinner, an offline toast, or the adapter.
 * The Disposable returned by loadCategories is kept so that resume, pause, refresh and
 * page-visibility changes can tell whether a load is still live and cancel it. onCreateView binds
 * the views before onActivityCreated wires up the view model and grid, and both run before
 * onResume first loads.
 */
package com.pelvirex.ui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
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
import com.pelvirex.databinding.FragmentCategoryBinding;
import com.pelvirex.misc.Constants;
import com.pelvirex.ui.activity.CategoryActivity;
import com.pelvirex.ui.adapter.CategoryAdapter;
import com.pelvirex.ui.model.CategoryItem;
import com.pelvirex.util.ViewUtil;
import com.pelvirex.vm.CategoriesViewModel;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * Implements Observer for the view model's Response type and OnRefreshListener so the swipe layout
 * can call onRefresh directly.
 */
public class CategoryFragment extends Fragment implements
        Observer<Response<List<CategoryItem>>>,
        SwipeRefreshLayout.OnRefreshListener {

    private FragmentCategoryBinding binding;

    private CategoriesViewModel categoriesViewModel;
    private CategoryAdapter adapter;

    /**
     * Holds the subscription from the latest loadCategories call made in onResume or onRefresh.
     * While it is live, neither resume nor becoming visible starts another load.
     */
    private Disposable disposable;

    public CategoryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment CategoryFragment.
     */
    public static CategoryFragment newInstance() {
        // No arguments are needed, so the fragment is returned without a Bundle.
        return new CategoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has set binding and before onResume, so categoriesViewModel
        // exists when onResume first uses it.
        super.onActivityCreated(savedInstanceState);

        // Init views
        initView();

        // Init recycler
        initRecycler();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when no subscription is live. A resume after onPause, which disposed the old
        // one, therefore reloads, and the new Disposable replaces the old.
        if (disposable == null || disposable.isDisposed())
            disposable = categoriesViewModel.loadCategories();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing here makes isDisposed() true, so the next onResume loads again.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onChanged(@Nullable Response<List<CategoryItem>> listResponse) {
        processCategoryResponse(listResponse);
    }


    @Override
    public void onRefresh() {
        // A pull during an active subscription cancels it, then a fresh load always starts.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = categoriesViewModel.loadCategories();
    }

    private void initView() {
        // Scoped to this fragment, the view model survives configuration changes. Its LiveData
        // hands the latest Response to the observer registered below.
        categoriesViewModel = ViewModelProviders.of(this).get(CategoriesViewModel.class);
        // The fragment is the lifecycle owner, so Responses are delivered only while the fragment
        // is at least started.
        categoriesViewModel.getOutput().observe(this, this::processCategoryResponse);
        binding.swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * Maps the loading flag straight onto the swipe layout's spinner.
     */
    private void processProgress(boolean loading) {
        if (loading)
            binding.swipeRefresh.setRefreshing(true);
        else
            binding.swipeRefresh.setRefreshing(false);
    }


    private void initRecycler() {
        // Gives the layout binding an empty observable list for its categoryItems variable. The
        // grid is filled through the adapter.
        binding.setCategoryItems(new ObservableArrayList<>());

        adapter = new CategoryAdapter((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            // A valid position opens the category and reports the tap as handled. NO_POSITION,
            // which RecyclerView reports for a view with no adapter position, returns false.
            if (position != RecyclerView.NO_POSITION) {
                CategoryItem item = adapter.getItem(position);
                goToOfferCategories(item.getItem().getId(), item.getItem().getTitle());
                return true;
            }
            return false;
        });

        // Three vertical columns, not reversed. The decoration gives item_category views an offset
        // of 4, and withEdge(true) pads the outer edges as well.
        ViewUtil.setRecycler(binding.recyclerCategory, adapter,

                new SmoothScrollGridLayoutManager(Objects.requireNonNull(getActivity()),
                        3, RecyclerView.VERTICAL, false),
                null,
                new FlexibleItemDecoration(getActivity())
                        .addItemViewType(R.layout.item_category, 4)
                        .withEdge(true));


    }

    private void goToOfferCategories(int id, String name) {
        // Both the title and the id travel under Constants keys, so the opened screen gets both
        // from one Intent.
        Intent intent = new Intent(getActivity(), CategoryActivity.class);
        intent.putExtra(Constants.INSTANCE.getCategoryTitle(), name);
        intent.putExtra(Constants.INSTANCE.getId(), id);
        startActivity(intent);
    }

    private void processCategoryResponse(Response<List<CategoryItem>> listResponse) {
        // A null Response or any other subtype matches no branch and is ignored.
        if (listResponse instanceof Response.Progress) {
            processProgress(((Response.Progress) listResponse).getLoading());
        } else if (listResponse instanceof Response.Failure) {
            processFailure(((Response.Failure) listResponse).getError());
        } else if (listResponse instanceof Response.Success) {
            processSuccess(((Response.Success<List<CategoryItem>>) listResponse).getData());
        }
    }


    private void processFailure(Throwable error) {
        // Only an IOException produces the offline toast. Other errors show nothing.
        if (error instanceof IOException)
            Toast.makeText(getActivity(), getContext().getResources().getString(R.string.offline_msg), Toast.LENGTH_SHORT).show();
    }


    private void processSuccess(List<CategoryItem> items) {
        // Null or empty data keeps the categories already shown instead of clearing the grid.
        if (items != null && !items.isEmpty()) {
            updateUi(items);
        }
    }

    private void updateUi(List<CategoryItem> items) {
        // The first non-empty result is inserted at position 0. After that, updateSilently takes
        // over so results are not appended twice.
        if (adapter.isEmpty())
            adapter.addItems(0, items);
        else
            adapter.updateSilently(items);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.v("VisibleHint %s", isVisibleToUser);
        // Can be called before the view model exists. isResumed() being true means
        // onActivityCreated has already set categoriesViewModel. Any hide, or a show while not
        // resumed, cancels a live subscription.
        if (isVisibleToUser && isResumed()) {
            if (disposable == null || disposable.isDisposed()) {
                categoriesViewModel.loadCategories();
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
