/*
 * Loads offers near a position from OfferRepository.getNearbyOffers and turns each Offer into an
 * OfferItem with the item_offer layout, 0 and the caller's Context. The result is reported as
 * loading, success or failure through the base class's ResponseMapper into getInput().
 * loadNearbyOffer subscribes through getRxMapper().backToMain and registers the Disposable with
 * addSubscription. An OfferThread Runner polls a SmartQueue of OfferTask with an idle wait that
 * grows by delayS, created on demand by startOfferThread.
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
import com.pelvirex.ui.model.UiTask;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class NearbyViewModel extends BaseViewModel<Response<List<OfferItem>>, UiTask<Offer>> {

    @NonNull
    private final OfferRepository repository = OfferRepository.getInstance(getResponseMapper(), getRxMapper());
    @NonNull
    private SmartQueue<OfferTask> tasks = new SmartQueue<>();

    private OfferThread offerThread;


    public NearbyViewModel(@NotNull Application application) {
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

    /**
     * lat and lng go to the repository joined as the "lat,lng" location of a nearby query, along
     * with distance; context is handed to every OfferItem built.
     */
    public Disposable loadNearbyOffer(@NonNull String lat, @NonNull String lng, double distance, Context context) {
        // Loading is reported before subscribing, ahead of this request's success or failed call.
        getResponseMapper().loading(getInput(), true);
        Disposable disposable = getRxMapper().backToMain(getNearbyOfferItems(lat, lng, distance, context))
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
        // Kept with the base class's subscriptions and returned, so the caller can cancel this one
        // lookup.
        addSubscription(disposable);
        return disposable;
    }

    private Flowable<List<OfferItem>> getNearbyOfferItems(@NonNull String lat, @NonNull String lng, double distance, Context context) {
        // The query kind is the fixed string "nearby". For example, lat "10.5" and lng "20.25" are
        // sent as "10.5,20.25" together with distance, unchanged.
        return repository.getNearbyOffers("nearby", lat + "," + lng, distance)
                .defaultIfEmpty(new ArrayList<>())
                .flatMap(offers -> Flowable.fromIterable(offers).map(d -> new OfferItem(d, R.layout.item_offer, 0, context)).toList().toFlowable());
    }

    private void startOfferThread(){
        // A running thread is reused, and a missing or stopped one is replaced.
        if(offerThread==null||!offerThread.isRunning()){
            offerThread = new OfferThread();
            offerThread.start();
        }
        offerThread.notifyRunner();
    }
    private void stopOfferThread(){
        if(offerThread!=null)
            offerThread.stop();
    }
    private class OfferThread extends Runner{
        @Override
        protected boolean looping() {

            OfferTask task = tasks.takeFirst();
            Timber.v("Threading task (%s)",task);
            if(task==null){
                waitRunner(wait);
                // Each empty poll adds delayS to the next wait, so the waits run delayS, 2×delayS
                // and so on until a task is taken.
                wait+=delayS;
                return true;
            }
            // A taken task resets the wait. Returning true leaves stopping to stopOfferThread().
            wait=delayS;
            return true;
        }
    }
}
