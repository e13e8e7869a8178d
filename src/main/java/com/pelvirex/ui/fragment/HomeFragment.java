/*
 * Builds the home screen: a banner slider and a vertical list of offer sections, both filled by
 * Retrofit calls through ApiClient on each resume while the device is online. The slider request
 * runs on its own. The offer sections load as a chain in which each successful callback starts the
 * next request: deal of the hour, offline, online, top, then expire-soon. Each callback turns its
 * response into one titled OfferType group and hands it to the shared VerticalRecyclerViewAdapter.
 * A progress view shown at setup is hidden once the slider is set up or the last chained request
 * is sent.
 */
package com.pelvirex.ui.fragment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelvirex.R;
import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.OfferResponse;
import com.pelvirex.data.model.OfferType;
import com.pelvirex.data.model.Response;
import com.pelvirex.data.model.SliderItem;
import com.pelvirex.data.model.SliderItemResponse;
import com.pelvirex.databinding.FragmentHomeTestBinding;
import com.pelvirex.network.ApiClient;
import com.pelvirex.network.ApiInterface;
import com.pelvirex.ok.service.PicassoImageLoadingService;
import com.pelvirex.ui.activity.InStoreOfferActivity;
import com.pelvirex.ui.activity.MainActivity;
import com.pelvirex.ui.activity.OfferDetailsActivity;
import com.pelvirex.ui.activity.PopularOfferActivity;
import com.pelvirex.ui.adapter.BannerSliderAdapter;
import com.pelvirex.ui.adapter.VerticalRecyclerViewAdapter;
import com.pelvirex.ui.model.StoreOfferItem;
import com.pelvirex.util.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.event.OnSlideClickListener;

/**
 * Every section is built inside Retrofit callbacks and written into mAdapter, which initView
 * creates in onActivityCreated before onResume can start any request.
 */
public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
                                                      Observer<Response<List<StoreOfferItem>>>,
                                                      SearchView.OnQueryTextListener, View.OnClickListener {


    /**
     * Shared by all section callbacks; null only before initView runs, which is why onResume and
     * onRefresh check it before clearing.
     */
    private VerticalRecyclerViewAdapter mAdapter;
    /**
     * Rebuilt on each slider response, one image location per result, in the same order as the
     * results list.
     */
    private List<String> imageList;
    private FragmentHomeTestBinding fragmentHomeTestBinding;
    /**
     * Handed to the adapter at construction; the callbacks build their own local lists of the same
     * name and pass those to setList instead.
     */
    private List<OfferType> offerTypes;
    private Toolbar toolbar;
    private MainActivity mCallBack;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * this method will set tha Layout for fragment
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return root view of the fragment_home_test layout
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned root view to the
        // container itself.
        fragmentHomeTestBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_test, container, false);
        return fragmentHomeTestBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The progress view is shown after the views are set up and stays visible until
        // setupSlider or getExpireSoonOffers hides it; if the device is offline at resume, nothing
        // hides it.
        initView();
        fragmentHomeTestBinding.progress.setVisibility(View.VISIBLE);
        fragmentHomeTestBinding.progress.setProgress(100);
    }


    /**
     * Relies on Slider.init having been called in initView; setting an adapter before that leaves
     * the slider without an image loading service.
     */
    private void setupSlider(List<String> imageList, SliderItemResponse sliderItemResponse) {
        fragmentHomeTestBinding.bannerSlider1.setAdapter(new BannerSliderAdapter(getActivity(), imageList));
        fragmentHomeTestBinding.bannerSlider1.setSelectedSlide(0);
        // The slider response alone can hide the progress, even if the offer chain is still
        // running.
        fragmentHomeTestBinding.progress.setVisibility(View.GONE);

        // Captured for the click listener; a slide position indexes this list directly, since
        // imageList was built from the same results in the same order, so slide 2 maps to results
        // element 2.
        final List<SliderItem> sliderItems = sliderItemResponse.getResults();
        fragmentHomeTestBinding.bannerSlider1.setOnSlideClickListener(new OnSlideClickListener() {


            @Override
            public void onSlideClick(int position) {
                SliderItem sliderItem = sliderItems.get(position);
                if (sliderItem != null) {
                    sliderItem.getId().intValue();
                }
            }


        });

    }


    @Override
    public void onResume() {
        super.onResume();


        // Clearing and notifying before the requests go out removes the previous sections, so the
        // contains checks in the callbacks compare only against groups from this round.
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
        // When offline, only a toast is shown and no request is made, so the list stays empty
        // after the clear above.
        if (NetUtil.isNetworkConnected(getActivity())) {
            // Two independent requests: the slider and the head of the offer chain; their
            // callbacks can arrive in either order.
            getSliderImage();
            getOfferofTheHour();
        } else {
            Toast.makeText(getActivity(), getContext().getResources().getString(R.string.offline_msg), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRefresh() {
        // Only the slider is requested again here, and the adapter is cleared without a notify
        // call, unlike in onResume.
        if (mAdapter != null)
            mAdapter.clear();
        getSliderImage();
    }

    /**
     * Slider.init must run before setupSlider gives the banner slider an adapter; the recycler
     * setup must run before any callback calls mAdapter.
     */
    private void initView() {
        /**
         * Configure and Initialize the slider
         */
        Slider.init(new PicassoImageLoadingService(getActivity()));
        offerTypes = new ArrayList<>(); // represent OfferType object array Or contains Offer type
        fragmentHomeTestBinding.recyclerView.setNestedScrollingEnabled(true);
        // Tells RecyclerView that its own size does not change with adapter contents, so content
        // changes do not trigger a full layout pass.
        fragmentHomeTestBinding.recyclerView.setHasFixedSize(true);
        fragmentHomeTestBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with the empty offerTypes field; sections arrive later through
        // setList.
        mAdapter = new VerticalRecyclerViewAdapter(getActivity(), offerTypes);
        fragmentHomeTestBinding.recyclerView.setAdapter(mAdapter);
        fragmentHomeTestBinding.viewAllPopularOffer.setOnClickListener(this);
        fragmentHomeTestBinding.viewAllInStore.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The in-store case has no break and falls into default, which only breaks, so each click
        // starts at most one activity.
        switch (view.getId()) {
            case R.id.view_all__popular_offer:
                startActivity(new Intent(getActivity(), PopularOfferActivity.class));
                break;
            case R.id.view_all_in_store:
                startActivity(new Intent(getActivity(), InStoreOfferActivity.class));

            default:
                break;
        }
    }

    private void goToOfferDetailActivity(Offer offer) {

        Intent offerDetail = new Intent(getActivity(), OfferDetailsActivity.class);
        // The cast throws ClassCastException at runtime unless the Offer instance implements
        // Parcelable; the receiving activity must read it under the key offerDetails.
        offerDetail.putExtra("offerDetails", (Parcelable) offer);
        startActivity(offerDetail);
    }


    // ****************************************************PRIVATE METHOD*************************************************** //

    /**
     * Said when the deal-of-the-hour, in-store, online or popular request fails, as each failure
     * ends the section chain. A screen already left shows nothing.
     */
    private void showNetworkFailure() {
        // getActivity returns null once the fragment is detached, so a late failure callback shows
        // nothing.
        if (getActivity() != null)
            Toast.makeText(getActivity(), "Something went wrong please check your network connection", Toast.LENGTH_LONG).show();
    }

    /**
     * Second link of the chain, reached only from a successful deal-of-the-hour response, with
     * limit -1 and offset 0 as passed there.
     */
    private void getOfflineOffers(final int limit, final int offset, final String offerType) {

        // A new service proxy is created on each call from the client that ApiClient.getClient
        // returns.
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<OfferResponse> call = api.getOffers(limit, offset, offerType);
        // enqueue runs the request off the calling thread; on Android, Retrofit delivers these
        // callbacks on the main thread, so they can touch views and the adapter.
        call.enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(@NonNull Call<OfferResponse> call, @NonNull retrofit2.Response<OfferResponse> response) {

                try {

                    if (response.isSuccessful()) {
                        // An empty body ends the chain silently: no section, no toast, and no
                        // later requests.
                        if (response.body() == null)
                            return;
                        List<Offer> in_store_offer_list = new ArrayList<>();
                        // Duplicates are decided by Offer's equals; for offers A, B, A where both
                        // A entries compare equal, the section gets A, B.
                        for (int i = 0; i < response.body().getOffers().size(); i++) {
                            if (!in_store_offer_list.contains(response.body().getOffers().get(i)))
                                in_store_offer_list.add(response.body().getOffers().get(i));
                        }
                        List<OfferType> offerTypes = new ArrayList<>(); // represent OfferType object array Or contains Offer type
                        final OfferType offerType1 = new OfferType(); // create group of offer type For example InStore Offer, OfferType
                        offerType1.setOfferType("In Store Offers ");
                        offerType1.setArrayList(in_store_offer_list);
                        offerTypes.add(offerType1);
                        // The group object is new, so this check depends on OfferType's equals
                        // matching a group already in the adapter's list.
                        if (!mAdapter.getmArrayList().contains(offerType1))
                            mAdapter.setList(offerTypes);
                        // The next link starts only after this section has been handed to the
                        // adapter.
                        getOnlineOffers(-1, 0, "online");
                    } else {
                        try {
                            // The parse decides which toast appears: if the error body is valid
                            // JSON, response.message() is shown, otherwise the parser's exception
                            // message is. In both cases the chain stops here.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while building the section, such as a null offers list, is
                    // only logged, and the later requests never start.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<OfferResponse> call, @NonNull Throwable t) {
                showNetworkFailure();
            }
        });
    }

    /**
     * Head of the section chain, started from onResume; every later section depends on this
     * request succeeding.
     */
    private void getOfferofTheHour() {

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<OfferResponse> call = api.getOfferOfTheHour();
        call.enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(@NonNull Call<OfferResponse> call, @NonNull retrofit2.Response<OfferResponse> response) {

                try {

                    if (response.isSuccessful()) {
                        if (response.body() == null)
                            return;
                        // With a count of zero the section is skipped, but the chain still moves
                        // on to offline offers below.
                        if (response.body().getCount() > 0) { // if there is an offer of the hour
                            List<Offer> offers = new ArrayList<>();
                            for (int i = 0; i < response.body().getOffers().size(); i++) {
                                // The offer objects from the response are changed in place: each
                                // top-level field is overwritten with the matching value from the
                                // offer's detail object.
                                Offer hourOffer = response.body().getOffers().get(i);
                                hourOffer.setId(response.body().getOffers().get(i).getDetail().getId());
                                hourOffer.setTitle(response.body().getOffers().get(i).getDetail().getTitle());
                                hourOffer.setAuthor(response.body().getOffers().get(i).getDetail().getAuthor());
                                hourOffer.setViewed(response.body().getOffers().get(i).getDetail().getViewed());
                                hourOffer.setCategory(response.body().getOffers().get(i).getDetail().getCategory());
                                hourOffer.setPrice(response.body().getOffers().get(i).getDetail().getPrice());
                                hourOffer.setSalePrice(response.body().getOffers().get(i).getDetail().getSalePrice());
                                hourOffer.setLink(response.body().getOffers().get(i).getDetail().getLink());
                                hourOffer.setCategoryId(response.body().getOffers().get(i).getDetail().getCategoryId());
                                hourOffer.setShop(response.body().getOffers().get(i).getDetail().getShop());
                                hourOffer.setShopId(response.body().getOffers().get(i).getDetail().getShopId());
                                hourOffer.setShopLogoUrl(response.body().getOffers().get(i).getDetail().getShopLogoUrl());
                                // Images are set twice; the later call with the detail's images
                                // leaves the final value.
                                hourOffer.setImages(response.body().getOffers().get(i).getImages());
                                hourOffer.setDescription(response.body().getOffers().get(i).getDetail().getDescription());
                                hourOffer.setBranches(response.body().getOffers().get(i).getDetail().getBranches());
                                hourOffer.setImages(response.body().getOffers().get(i).getDetail().getImages());
                                hourOffer.setCreatedAt(response.body().getOffers().get(i).getDetail().getCreatedAt());
                                // The duplicate check runs after the fields are copied, so
                                // equality is judged on the copied values.
                                if (!offers.contains(hourOffer))
                                    offers.add(hourOffer);
                            }
                            List<OfferType> offerTypes = new ArrayList<>(); // represent OfferType object array Or contains Offer type
                            final OfferType offerType1 = new OfferType(); // create group of offer type For example popular Offer, Top Offer, Hot Offer ....
                            offerType1.setOfferType("Deal of this hour");
                            offerType1.setArrayList(offers);
                            offerTypes.add(offerType1);

                            if (!mAdapter.getmArrayList().contains(offerType1))
                                mAdapter.setList(offerTypes);
                        }
                        // Reached for every successful response with a body, whether or not a deal
                        // section was added.
                        getOfflineOffers(-1, 0, "offline");
                    } else {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(@NonNull Call<OfferResponse> call, @NonNull Throwable t) {

                showNetworkFailure();
            }
        });
    }

    /**
     * Fourth link, called from the online-offers callback with type top; its section is titled
     * Popular Offers.
     */
    private void getTopOffers(final int limit, final int offset, final String offerType) {


        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<OfferResponse> call = api.getOffers(limit, offset, offerType);
        call.enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(@NonNull Call<OfferResponse> call, @NonNull retrofit2.Response<OfferResponse> response) {

                try {

                    if (response.isSuccessful()) {
                        if (response.body() == null)
                            return;
                        List<Offer> popularOfferList = new ArrayList<>();
                        for (int i = 0; i < response.body().getOffers().size(); i++) {
                            if (!popularOfferList.contains(response.body().getOffers().get(i)))
                                popularOfferList.add(response.body().getOffers().get(i));
                        }
                        List<OfferType> offerTypes = new ArrayList<>(); // represent OfferType object array Or contains Offer type
                        final OfferType offerType1 = new OfferType(); // create group of offer type For example popular Offer, Top Offer, Hot Offer ....
                        offerType1.setOfferType("Popular Offers  ");
                        offerType1.setArrayList(popularOfferList);
                        offerTypes.add(offerType1);
                        if (!mAdapter.getmArrayList().contains(offerType1))
                            mAdapter.setList(offerTypes);
                        // Starts the last link; a failure or empty body above keeps the
                        // expire-soon section from loading.
                        getExpireSoonOffers(-1, 0, "expire-soon");

                    } else {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<OfferResponse> call, @NonNull Throwable t) {
                showNetworkFailure();
            }
        });
    }

    /**
     * Third link, called from the offline-offers callback with type online.
     */
    private void getOnlineOffers(final int limit, final int offset, final String offerType) {

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<OfferResponse> call = api.getOffers(limit, offset, offerType);

        call.enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(@NonNull Call<OfferResponse> call, @NonNull retrofit2.Response<OfferResponse> response) {

                try {

                    if (response.isSuccessful()) {
                        if (response.body() == null)
                            return;
                        List<Offer> online_offer = new ArrayList<>();
                        for (int i = 0; i < response.body().getOffers().size(); i++) {
                            if (!online_offer.contains(response.body().getOffers().get(i)))
                                online_offer.add(response.body().getOffers().get(i));
                        }
                        List<OfferType> offerTypes = new ArrayList<>(); // represent OfferType object array Or contains Offer type
                        final OfferType offerType1 = new OfferType(); // create group of offer type For example popular Offer, Top Offer, Hot Offer ....
                        offerType1.setOfferType("Online Offers");
                        offerType1.setArrayList(online_offer);
                        offerTypes.add(offerType1);
                        if (!mAdapter.getmArrayList().contains(offerType1))
                            mAdapter.setList(offerTypes);
                        // Moves the chain on to top offers only after the online section was
                        // handed to the adapter.
                        getTopOffers(-1, 0, "top");
                    } else {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<OfferResponse> call, @NonNull Throwable t) {
                showNetworkFailure();
            }
        });
    }

    /**
     * Last link of the chain; it starts no further request.
     */
    private void getExpireSoonOffers(final int limit, final int offset, final String offerType) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<OfferResponse> call = api.getOffers(limit, offset, offerType);

        call.enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(@NonNull Call<OfferResponse> call, @NonNull retrofit2.Response<OfferResponse> response) {

                try {

                    if (response.isSuccessful()) {
                        if (response.body() == null)
                            return;
                        List<Offer> expired_list = new ArrayList<>();
                        for (int i = 0; i < response.body().getOffers().size(); i++) {
                            if (!expired_list.contains(response.body().getOffers().get(i)))
                                expired_list.add(response.body().getOffers().get(i));
                        }
                        List<OfferType> offerTypes = new ArrayList<>(); // represent OfferType object array Or contains Offer type
                        final OfferType offerType1 = new OfferType(); // create group of offer type For example popular Offer, Top Offer, Hot Offer ....
                        offerType1.setOfferType("Offers Expire Soon ");
                        offerType1.setArrayList(expired_list);
                        offerTypes.add(offerType1);
                        if (!mAdapter.getmArrayList().contains(offerType1))
                            mAdapter.setList(offerTypes);
                    } else {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Empty, so a network failure for this last section shows no toast, unlike the earlier
            // links.
            @Override
            public void onFailure(@NonNull Call<OfferResponse> call, @NonNull Throwable t) {

            }
        });

        // Runs right after enqueue and before any response, so the progress view hides as soon as
        // the last request is sent, not when it is answered.
        fragmentHomeTestBinding.progress.setProgress(0);
        fragmentHomeTestBinding.progress.setVisibility(View.GONE);
    }

    /**
     * Independent of the offer chain; setupSlider, reached from its callback, also hides the
     * progress view.
     */
    private void getSliderImage() {

        // enqueue runs the request asynchronously

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<SliderItemResponse> call = api.getSliderResponse();
        call.enqueue(new Callback<SliderItemResponse>() {
            @Override
            public void onResponse(@NonNull Call<SliderItemResponse> call, @NonNull retrofit2.Response<SliderItemResponse> response) {

                try {

                    if (response.isSuccessful()) {
                        if (response.body() == null)
                            return;
                        SliderItemResponse sliderItemResponse = response.body();
                        List<SliderItem> sliderItems = sliderItemResponse.getResults();
                        imageList = new ArrayList<>();
                        // One image location per slider result; three results give three locations
                        // in the same order, which keeps slide positions aligned with sliderItems.
                        for (int i = 0; i < sliderItems.size(); i++) {
                            imageList.add(sliderItems.get(i).getLocation());
                        }
                        setupSlider(imageList, sliderItemResponse);

                    } else {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Empty, so a failed slider request leaves the slider unset and shows no message.
            @Override
            public void onFailure(@NonNull Call<SliderItemResponse> call, @NonNull Throwable t) {

            }
        });
    }

    private void setupToolbar() {
    }

    @Override
    public void onChanged(@Nullable Response<List<StoreOfferItem>> listResponse) {

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the query to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }


}
