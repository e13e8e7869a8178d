/*
 * Reads the device's last known location once the page is shown and the location permission is
 * granted. It asks NearbyViewModel for offers within RADIUS_KM of that point and renders each
 * Response the view model's LiveData emits: Progress drives the swipe spinner, Failure shows a
 * toast and Success replaces the adapter's rows. Resume, becoming visible, the permission answer
 * and a pull all go through loadNearbyOffers, and only the callers check visibility. The search
 * box filters only the rows already loaded.
 */
package com.pelvirex.ui.fragment;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelvirex.R;
import com.pelvirex.data.model.Response;
import com.pelvirex.databinding.FragmentLatestBinding;
import com.pelvirex.ui.activity.OfferDetailsActivity;
import com.pelvirex.ui.adapter.OfferAdapter;
import com.pelvirex.ui.model.OfferItem;
import com.pelvirex.util.ViewUtil;
import com.pelvirex.vm.NearbyViewModel;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.List;

/**
 * Shows the offers around the device's last known location, loaded through NearbyViewModel in
 * the list layout of LatestFragment.
 */
public final class NearbyFragment extends Fragment implements
        Observer<Response<List<OfferItem>>>, SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {

    /**
     * Offers within this many kilometres of the device are shown.
     */
    private static final double RADIUS_KM = 10;
    /**
     * Spacing that FlexibleItemDecoration puts around each item_offer row.
     */
    private final int offset = 4;
    /**
     * The adapter, view model and binding are null until onCreateView and onActivityCreated have
     * run, and every callback below dereferences them.
     */
    private OfferAdapter adapter;
    private NearbyViewModel viewModel;
    private FragmentLatestBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Reuses LatestFragment's fragment_latest layout, which supplies swipeRefresh,
        // recyclerView and search_view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_latest, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same view model instance is returned when the fragment
        // is recreated for a configuration change.
        viewModel = ViewModelProviders.of(this).get(NearbyViewModel.class);
        // The fragment is both lifecycle owner and observer, so onChanged runs only while the
        // fragment is at least started.
        viewModel.getOutput().observe(this, this);
        binding.swipeRefresh.setOnRefreshListener(this);
        ((SearchView) binding.getRoot().findViewById(R.id.search_view)).setOnQueryTextListener(this);
        // A page that is already the shown one when it is created asks here; a neighbour asks in
        // setUserVisibleHint once it is shown.
        if (getUserVisibleHint() && !hasLocationPermission())
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        binding.setItems(new ObservableArrayList<>());
        adapter = new OfferAdapter((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            // NO_POSITION means the row is being removed or laid out again; returning false leaves
            // that tap unhandled.
            if (position != RecyclerView.NO_POSITION) {
                Intent intent = new Intent(getActivity(), OfferDetailsActivity.class);
                // The wrapped model is cast to Parcelable for the "offerDetails" extra, so the
                // cast throws if that class is not Parcelable.
                intent.putExtra("offerDetails", (Parcelable) adapter.getItem(position).getItem());
                startActivity(intent);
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

    @Override
    public void onResume() {
        super.onResume();
        // The tab pager resumes this page beside the shown one, so only a shown page loads.
        if (getUserVisibleHint())
            loadNearbyOffers();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The permission is asked for once the page is shown; the answer comes back to
        // onRequestPermissionsResult, which loads the offers.
        if (isVisibleToUser && isResumed()) {
            // The isResumed() check above keeps this from running when the pager calls it before
            // onActivityCreated, while viewModel and binding are still null; onResume covers that
            // case later.
            if (!hasLocationPermission())
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            else
                loadNearbyOffers();
        }
    }

    @Override
    public void onRefresh() {
        // A pull reads the location again, so a newer cached fix replaces the old one.
        loadNearbyOffers();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is ignored: after a denial loadNearbyOffers finds no permission and shows the
        // no-location toast instead of loading.
        loadNearbyOffers();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // hasNewFilter skips re-filtering when the text has not changed; filtering works on the
        // adapter's current rows and sends no request.
        if (adapter.hasNewFilter(newText)) {
            adapter.setFilter(newText);
            adapter.filterItems();
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default, since filtering already ran
        // as the text changed.
        return false;
    }

    private boolean hasLocationPermission() {
        // requireContext throws IllegalStateException if the fragment is not attached when this
        // runs.
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Without a known location (or the permission to read it) nothing is loaded and a message
     * says why.
     */
    private void loadNearbyOffers() {
        Location location = null;
        if (hasLocationPermission()) {
            LocationManager locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
            // GPS is tried first, then the network provider; each returns a cached fix, which may
            // be old, or null when that provider has none.
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null)
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // Null here covers both a missing permission and no cached fix. The spinner is stopped
        // here because no Progress state will come from the view model for this attempt.
        if (location == null) {
            binding.swipeRefresh.setRefreshing(false);
            Toast.makeText(getActivity(), R.string.no_location_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        // Coordinates are sent as decimal strings, for example latitude 52.52 becomes "52.52".
        viewModel.loadNearbyOffer(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                RADIUS_KM, getContext());
    }

    @Override
    public void onChanged(@Nullable Response<List<OfferItem>> response) {
        if (response instanceof Response.Progress) {
            // The Progress flag both starts and stops the spinner, so one state type covers the
            // start and the end of a load.
            binding.swipeRefresh.setRefreshing(((Response.Progress) response).getLoading());
        } else if (response instanceof Response.Failure) {
            // On failure the rows already shown stay in place and only a toast appears.
            Toast.makeText(getActivity(), R.string.offline_msg, Toast.LENGTH_SHORT).show();
        } else if (response instanceof Response.Success) {
            // The unchecked cast relies on the view model emitting Success with a List<OfferItem>.
            adapter.updateSilently(((Response.Success<List<OfferItem>>) response).getData());
        }
    }
}
