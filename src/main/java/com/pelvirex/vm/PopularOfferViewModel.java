/*
 * Loads top offers from OfferRepository and publishes them to the view model's input as lists of
 * StoreOfferItem. The two public loaders issue the same getTopOffers call with the same arguments
 * and differ only in the layout attached to each item: item_all_offer for loadPopularOffers,
 * item_offer for loadAllPopularOffers. Each marks loading, runs its pipeline on the main thread
 * via RxMapper.backToMain, reports success or failed through ResponseMapper, and registers the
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

public class PopularOfferViewModel extends BaseViewModel<Response<List<StoreOfferItem>>, UiTask<Offer>> {
    @NonNull
    private final OfferRepository repository;


    public PopularOfferViewModel(@NotNull Application application) {
        super(application, new ResponseMapper(), new RxMapper(new RxFacade()));
        // Assigned after super so the repository receives the mappers the base class was just
        // given.
        repository = OfferRepository.getInstance(getResponseMapper(), getRxMapper());
    }

    @NotNull
    @Override
    protected Flowable<String> getTitle() {
        // Empty Flowables: no title or subtitle is emitted.
        return Flowable.empty();
    }

    @NotNull
    @Override
    protected Flowable<String> getSubtitle() {
        return Flowable.empty();
    }

    public Disposable loadPopularOffers(int limit, int offset, @NonNull String query) {
        getResponseMapper().loading(getInput(),true);
        final Flowable<List<StoreOfferItem>> offers = getPopularOfferItems(limit, offset, query);
        // An upstream error is reported as failed once here; swapping in an empty Flowable
        // completes the stream, so the error consumer below only sees errors raised after this
        // operator.
        Disposable disposable = getRxMapper().backToMain(offers).onErrorResumeNext(err -> {
            Timber.v("Failed %s", err.getMessage());
            getResponseMapper().failed(getInput(), err);
            return Flowable.empty();
        }).subscribe(
                items -> {
                    Timber.v("Success %d", items.size());
                    getResponseMapper().success(getInput(), items);
                },
                throwable -> {
                    Timber.v("Failed %s", throwable.getMessage());
                    getResponseMapper().failed(getInput(), throwable);
                });
        addSubscription(disposable);
        return disposable;
    }

    private Flowable<List<StoreOfferItem>> getPopularOfferItems(int limit, int offset, @NonNull String query) {
        // For a repository list [a, b] this emits [StoreOfferItem(a), StoreOfferItem(b)] in order;
        // defaultIfEmpty turns a source that completes with no list into one empty list, so
        // success still fires.
        return repository
                .getTopOffers(limit, offset, query)
                .defaultIfEmpty(new ArrayList<>())
                .flatMap(offers -> Flowable
                        .fromIterable(offers)
                        .map(offer -> new StoreOfferItem(offer, R.layout.item_all_offer))
                        .toList()
                        .toFlowable());
    }

    public Disposable loadAllPopularOffers(int limit, int offset, @NonNull String query) {
        // Both loaders report to the same input, so a caller that runs them together gets two
        // success reports there.
        getResponseMapper().loading(getInput(),true);
        final Flowable<List<StoreOfferItem>> offers = getAllPopularOfferItems(limit, offset, query);
        Disposable disposable = getRxMapper().backToMain(offers).onErrorResumeNext(err -> {
            Timber.v("Failed %s", err.getMessage());
            getResponseMapper().failed(getInput(), err);
            return Flowable.empty();
        }).subscribe(
                items -> {
                    Timber.v("Success %d", items.size());
                    getResponseMapper().success(getInput(), items);
                },
                throwable -> {
                    Timber.v("Failed %s", throwable.getMessage());
                    getResponseMapper().failed(getInput(), throwable);
                });
        addSubscription(disposable);
        return disposable;
    }

    private Flowable<List<StoreOfferItem>> getAllPopularOfferItems(int limit, int offset, @NonNull String query) {
        // Same query as getPopularOfferItems; only the item_offer layout differs.
        return repository
                .getTopOffers(limit, offset, query)
                .defaultIfEmpty(new ArrayList<>())
                .flatMap(offers -> Flowable
                        .fromIterable(offers)
                        .map(offer -> new StoreOfferItem(offer, R.layout.item_offer))
                        .toList()
                        .toFlowable());
    }
}
