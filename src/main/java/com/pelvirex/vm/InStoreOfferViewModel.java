/*
 * Loads in-store offers from OfferRepository.getOfflineOffers with a limit, an offset and a query,
 * and reports them through the base class's ResponseMapper into getInput(). The two public loaders
 * send the same repository query and differ only in the row layout given to each StoreOfferItem:
 * item_all_offer for loadInStoreOffers and item_offer for loadInStoreAllOffers. Each loader flags
 * loading, subscribes through getRxMapper().backToMain, reports failures, and registers its
 * Disposable with addSubscription.
 */
package com.pelvirex.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import com.pelvirex.R;
import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.Response;
import com.pelvirex.data.source.OfferRepository;
import com.pelvirex.misc.ResponseMapper;
import com.pelvirex.misc.RxFacade;
import com.pelvirex.misc.RxMapper;
import com.pelvirex.ui.model.StoreOfferItem;
import com.pelvirex.ui.model.UiTask;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class InStoreOfferViewModel extends BaseViewModel<Response<List<StoreOfferItem>>, UiTask<Offer>> {

    @NonNull
    private final OfferRepository repository = OfferRepository.getInstance(getResponseMapper(), getRxMapper());


    public InStoreOfferViewModel(@NotNull Application application) {
        super(application, new ResponseMapper(), new RxMapper(new RxFacade()));
    }

    @NotNull
    @Override
    protected Flowable<String> getTitle() {
        return Flowable.empty();
    }

    @NotNull
    @Override
    protected Flowable<String> getSubtitle() {
        return Flowable.empty();
    }

    public Disposable loadInStoreOffers(int limit, int offset, @NonNull String query) {
        // Loading is reported before subscribing, so it comes before this request's success or
        // failed call.
        getResponseMapper().loading(getInput(), true);
        Disposable disposable = getRxMapper().backToMain(getInStoreOfferItems(limit, offset, query))
                .onErrorResumeNext(error -> {
                    Timber.v("Failed %s",error.getMessage());
                    getResponseMapper().failed(getInput(), error);
                    return Flowable.empty();
                })
                .subscribe(data -> {
                    Timber.v("Success %d",data.size());
                    getResponseMapper().success(getInput(), data);
                }, error -> {
                    Timber.v("Failed %s",error.getMessage());
                    getResponseMapper().failed(getInput(), error);
                });
        // Registered with the base class and returned, so the caller can dispose just this
        // request.
        addSubscription(disposable);
        return disposable;
    }

    private Flowable<List<StoreOfferItem>> getInStoreOfferItems(int limit, int offset, @NonNull String query) {
        // Same call and arguments as getInStoreAllOfferItems; only the layout below differs.
        return repository.getOfflineOffers(limit,offset, query)
                .defaultIfEmpty(new ArrayList<>())
                .flatMap(offers -> Flowable.fromIterable(offers).map(d -> new StoreOfferItem(d, R.layout.item_all_offer)).toList().toFlowable());
    }

    public Disposable loadInStoreAllOffers(int limit, int offset, @NonNull String query) {
        // Both loaders report into the same getInput(), so their success and failed calls land on
        // one stream.
        getResponseMapper().loading(getInput(), true);
        Disposable disposable = getRxMapper().backToMain(getInStoreAllOfferItems(limit, offset, query))
                .onErrorResumeNext(error -> {
                    Timber.v("Failed %s",error.getMessage());
                    getResponseMapper().failed(getInput(), error);
                    return Flowable.empty();
                })
                .subscribe(data -> {
                    Timber.v("Success %d",data.size());
                    getResponseMapper().success(getInput(), data);
                }, error -> {
                    Timber.v("Failed %s",error.getMessage());
                    getResponseMapper().failed(getInput(), error);
                });
        addSubscription(disposable);
        return disposable;
    }

    private Flowable<List<StoreOfferItem>> getInStoreAllOfferItems(int limit, int offset, @NonNull String query) {
        return repository.getOfflineOffers(limit,offset, query)
                .defaultIfEmpty(new ArrayList<>())
                .flatMap(offers -> Flowable.fromIterable(offers).map(d -> new StoreOfferItem(d, R.layout.item_offer)).toList().toFlowable());
    }

}
