/*
 * Loads offer lists from OfferRepository and publishes them to the view model's input as lists of
 * OfferItem. Each public loader marks the input as loading and builds a pipeline that maps
 * repository offers to items. It runs that pipeline on the main thread through
 * RxMapper.backToMain, reports success or failed through ResponseMapper, and registers the
 * Disposable with addSubscription before returning it. A separate runner thread polls a SmartQueue
 * of OfferTask and backs off further on each empty poll.
 */
package com.pelvirex.vm;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.pelvirex.R;
import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.OfferTask;
import com.pelvirex.data.model.Response;
import com.pelvirex.data.source.OfferRepository;
import com.pelvirex.misc.ResponseMapper;
import com.pelvirex.misc.Runner;
import com.pelvirex.misc.RxFacade;
import com.pelvirex.misc.RxMapper;
import com.pelvirex.misc.SmartQueue;
import com.pelvirex.ui.model.OfferItem;
import com.pelvirex.ui.model.OfferOfTheHourItem;
import com.pelvirex.ui.model.UiTask;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class OffersViewModel extends BaseViewModel<Response<List<OfferItem>>, UiTask<Offer>> {
    @NonNull
    private final OfferRepository repository;
    @NonNull
    private SmartQueue<OfferTask> tasks = new SmartQueue<>();
    private OfferThread offerThread;

    public OffersViewModel(@NotNull Application application) {
        super(application, new ResponseMapper(), new RxMapper(new RxFacade()));
        // Runs after super so getResponseMapper and getRxMapper return the mappers just passed to
        // the base class; the repository is built from those same instances.
        repository = OfferRepository.getInstance(getResponseMapper(), getRxMapper());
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

    public Disposable loadLatestOffers(int limit, int offset, @NonNull String sort, Context context) {
        // Loading is set before subscribing, so it comes before any success or failed report for
        // this request.
        getResponseMapper().loading(getInput(),true);
        final Flowable<List<OfferItem>> offers = getLatestOfferItems(limit, offset, sort, context);
        // onErrorResumeNext reports an upstream error as failed and swaps in an empty Flowable, so
        // the stream completes instead of reaching the error consumer below, which sees only
        // errors raised after this operator.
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
        // Kept by the base class as well as returned, so both the view model and the caller hold a
        // handle that can cancel this request.
        addSubscription(disposable);
        return disposable;
    }

    public Disposable loadAllOffer (Context context){
        getResponseMapper().loading(getInput(),true);
        final Flowable<List<OfferItem>> allOffer = getAllOffer(context);
        Disposable disposable = getRxMapper().backToMain(allOffer).onErrorResumeNext(err -> {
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
                }
        );
        addSubscription(disposable);
        return disposable;
    }

    public Disposable loadOfferExpireSoon (int limit, int offset, @NonNull String query,Context context){
        getResponseMapper().loading(getInput(),true);
        final Flowable<List<OfferItem>> offerExpireSoon = getOfferExpireSoon(limit, offset, query, context);
        Disposable disposable = getRxMapper().backToMain(offerExpireSoon).onErrorResumeNext(err -> {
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
                }
        );
        addSubscription(disposable);
        return disposable;
    }

    private Flowable<List<OfferItem>> getLatestOfferItems(int limit, int offset, @NonNull String sort,Context context) {
        // Each list the repository emits becomes one list of OfferItem in the same order, e.g.
        // offers [a, b, c] give three items in that order. defaultIfEmpty turns a source that
        // completes with no list into one empty list, so success still fires. The context is
        // captured by the mapping lambda for as long as the subscription runs.
        return repository
                .getLatestOffers(limit, offset, sort)
                .defaultIfEmpty(new ArrayList<>())
                .flatMap(offers -> Flowable
                        .fromIterable(offers)
                        .map(offer -> new OfferItem(offer, R.layout.item_offer,0,context))
                        .toList()
                        .toFlowable());
    }

    /**
     * Maps to OfferOfTheHourItem with the item_offer layout and no Context; with no
     * defaultIfEmpty, an empty source emits nothing.
     */
    private Flowable<List<OfferOfTheHourItem>> getOfferOfTheHour() {
        return repository
                .getOfferOfTheHour()
                .flatMap(offers -> Flowable
                        .fromIterable(offers)
                        .map(offer -> new OfferOfTheHourItem(offer, R.layout.item_offer,0))
                        .toList()
                        .toFlowable());
    }

    private Flowable<List<OfferItem>> getAllOffer(Context context) {
        return repository
                .getAllOffer()
                .defaultIfEmpty(new ArrayList<>())
                .flatMap(offers -> Flowable
                        .fromIterable(offers)
                        .map(offer -> new OfferItem(offer, R.layout.item_offer,0,context))
                        .toList()
                        .toFlowable());
    }

    private Flowable<List<OfferItem>> getOfferExpireSoon (int limit, int offset, @NonNull String query, Context context){
        // Passes limit, offset and query through unchanged; with no defaultIfEmpty here, a source
        // that completes without a list produces no success report, only completion.
        return repository
                .getOfferExpireSoon(limit, offset, query)
                .flatMap(offers -> Flowable
                        .fromIterable(offers)
                        .map(offer -> new OfferItem(offer, R.layout.item_offer,0,context))
                        .toList()
                        .toFlowable());
    }

    private void startOfferThread() {
        // A runner is created only when none exists or the last one has stopped; notifyRunner is
        // then called on the new or reused runner alike.
        if (offerThread == null || !offerThread.isRunning()) {
            offerThread = new OfferThread();
            offerThread.start();
        }
        offerThread.notifyRunner();
    }

    private void stopOfferThread() {
        // Guards the case where startOfferThread never ran; the field keeps its reference after
        // stop.
        if (offerThread != null) {
            offerThread.stop();
        }
    }

    private class OfferThread extends Runner {
        OfferThread() {}

        @Override
        protected boolean looping() {
            // takeFirst removes the head of the shared queue; null means nothing was queued.
            OfferTask task = tasks.takeFirst();
            Timber.v("Threading task (%s)", task);

            // Queue empty: wait, and wait longer on each further empty round
            if (task == null) {
                waitRunner(wait);
                // With delayS of 2 and wait reset to 2, three empty rounds wait 2, 4 and 6.
                wait += delayS;
                return true;
            }

            wait = delayS;
            return true;
        }
    }
}
