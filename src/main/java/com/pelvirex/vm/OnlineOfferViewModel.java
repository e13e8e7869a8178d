/*
 * Loads a page of online offers from OfferRepository, maps each to a StoreOfferItem with the
 * item_offer layout, and publishes the list to the view model's input through ResponseMapper.
 * loadOnlineOffers marks loading, subscribes on the main thread via RxMapper.backToMain, and
 * registers the Disposable with addSubscription before returning it.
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

public class OnlineOfferViewModel extends BaseViewModel<Response<List<StoreOfferItem>>, UiTask<Offer>> {
    @NonNull
    private final OfferRepository repository;

    public OnlineOfferViewModel(@NotNull Application application) {
        super(application, new ResponseMapper(), new RxMapper(new RxFacade()));
        // Runs after super, so the repository is built from the same mapper instances the base
        // class now holds.
        repository = OfferRepository.getInstance(getResponseMapper(), getRxMapper());
    }

    @NotNull
    @Override
    protected Flowable<String> getTitle() {
        // Completes without a value, so no title or subtitle is supplied.
        return Flowable.empty();
    }

    @NotNull
    @Override
    protected Flowable<String> getSubtitle() {
        return Flowable.empty();
    }

    public Disposable loadOnlineOffers(int limit, int offset, @NonNull String query) {
        getResponseMapper().loading(getInput(), true);
        final Flowable<List<StoreOfferItem>> offers = getOnlineOfferItems(limit, offset, query);
        // Upstream errors are reported here as failed, and the empty replacement lets the stream
        // complete instead of passing the error on to the error consumer below.
        Disposable disposable = getRxMapper().backToMain(offers).onErrorResumeNext(err -> {
            Timber.v("Failed %s", err.getMessage());
            getResponseMapper().failed(getInput(), err);
            return Flowable.empty();
        }).subscribe(
                online -> {
                    Timber.v("Success %d", online.size());
                    getResponseMapper().success(getInput(), online);
                },
                throwable -> {
                    Timber.v("Failed %s", throwable.getMessage());
                    getResponseMapper().failed(getInput(), throwable);
                });
        addSubscription(disposable);
        return disposable;
    }

    /**
     * The rows come from repository.getOnlineOffers. Each emitted list maps in order to
     * StoreOfferItem, and an empty list stays an empty list.
     */
    private Flowable<List<StoreOfferItem>> getOnlineOfferItems(int limit, int offset, @NonNull String query) {
        return repository
                .getOnlineOffers(limit, offset, query)
                .defaultIfEmpty(new ArrayList<>())
                .flatMap(offers -> Flowable
                        .fromIterable(offers)
                        .map(offer -> new StoreOfferItem(offer, R.layout.item_offer))
                        .toList()
                        .toFlowable());
    }


}
