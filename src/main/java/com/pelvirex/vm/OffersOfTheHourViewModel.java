/*
 * Loads the offers of the hour from OfferRepository, wraps each OfferOfTheHour as an
 * OfferOfTheHourItem with the item_offer layout and 0, and reports loading, success or failure
 * through the base class's ResponseMapper into getInput(). loadOfferOfTheHour subscribes through
 * getRxMapper().backToMain and registers the Disposable with addSubscription. An OfferThread
 * Runner polls a SmartQueue of OfferTask and waits longer, by delayS per pass, while the queue is
 * empty. startOfferThread creates or replaces that thread before waking it.
 */
package com.pelvirex.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import com.pelvirex.R;
import com.pelvirex.data.model.OfferOfTheHour;
import com.pelvirex.data.model.OfferTask;
import com.pelvirex.data.model.Response;
import com.pelvirex.data.source.OfferRepository;
import com.pelvirex.misc.ResponseMapper;
import com.pelvirex.misc.Runner;
import com.pelvirex.misc.RxFacade;
import com.pelvirex.misc.RxMapper;
import com.pelvirex.misc.SmartQueue;
import com.pelvirex.ui.model.OfferOfTheHourItem;
import com.pelvirex.ui.model.UiTask;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class OffersOfTheHourViewModel extends BaseViewModel<Response<List<OfferOfTheHourItem>>, UiTask<OfferOfTheHour>> {

    @NonNull
    private final OfferRepository repository = OfferRepository.getInstance(getResponseMapper(), getRxMapper());
    @NonNull
    private SmartQueue<OfferTask> tasks = new SmartQueue<>();

    private OfferThread offerThread;


    public OffersOfTheHourViewModel(@NotNull Application application) {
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

    public Disposable loadOfferOfTheHour() {
        // Loading is flagged before subscribing, so it precedes this request's success or failed
        // call.
        getResponseMapper().loading(getInput(), true);
        Disposable disposable = getRxMapper().backToMain(getOfferOfTheHour())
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
        // Tracked by the base class and returned so the caller can dispose this load alone.
        addSubscription(disposable);
        return disposable;
    }
    private Flowable<List<OfferOfTheHourItem>> getOfferOfTheHour() {
        return repository.getOfferOfTheHour()
                .defaultIfEmpty(new ArrayList<>())
                .flatMap(offers -> Flowable.fromIterable(offers).map(d -> new OfferOfTheHourItem(d, R.layout.item_offer, 0)).toList().toFlowable());
    }

    private void startOfferThread(){
        // A new OfferThread is started only when none exists or the previous one has stopped.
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
                // Every empty poll lengthens the next wait by delayS: delayS, then 2×delayS, then
                // 3×delayS.
                wait+=delayS;
                return true;
            }
            // A taken task resets the wait; always returning true leaves ending the loop to
            // stopOfferThread().
            wait=delayS;
            return true;
        }
    }
}
