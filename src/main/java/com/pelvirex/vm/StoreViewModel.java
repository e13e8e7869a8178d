/*
 * Loads the store list from StoreRepository and publishes it to the view model's input as
 * StoreItem values using the item_category layout. loadAllStore flags loading, subscribes on the
 * main thread through RxMapper.backToMain, reports success or failed through ResponseMapper, and
 * registers the Disposable with addSubscription. A runner thread takes StoreTask entries from a
 * shared SmartQueue and lengthens its wait on each empty poll.
 */
package com.pelvirex.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import com.pelvirex.R;
import com.pelvirex.data.model.Response;
import com.pelvirex.data.model.Store;
import com.pelvirex.data.model.StoreTask;
import com.pelvirex.data.source.StoreRepository;
import com.pelvirex.misc.ResponseMapper;
import com.pelvirex.misc.Runner;
import com.pelvirex.misc.RxFacade;
import com.pelvirex.misc.RxMapper;
import com.pelvirex.misc.SmartQueue;
import com.pelvirex.ui.model.StoreItem;
import com.pelvirex.ui.model.UiTask;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class StoreViewModel extends BaseViewModel<Response<List<StoreItem>>, UiTask<Store>> {
    @NonNull
    private final StoreRepository repository ;
    @NonNull
    private SmartQueue<StoreTask> tasks = new SmartQueue<>();
    private StoreThread storeThread;

    public StoreViewModel(@NotNull Application application) {
        super(application, new ResponseMapper(), new RxMapper(new RxFacade()));
        // After super, so the repository gets the same mapper instances as the base class.
        repository = StoreRepository.getInstance(getResponseMapper(), getRxMapper());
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

    public Disposable loadAllStore() {
        getResponseMapper().loading(getInput(),true);
        final Flowable<List<StoreItem>> allstore = getAllStores();
        // Errors before this point are reported as failed, and the empty replacement completes the
        // stream rather than forwarding the error.
        Disposable disposable = getRxMapper().backToMain(allstore).onErrorResumeNext(err -> {
            Timber.v("Failed %s", err.getMessage());
            getResponseMapper().failed(getInput(), err);
            return Flowable.empty();
        }).subscribe(
                store -> {
                    Timber.v("Success %d", store.size());
                    getResponseMapper().success(getInput(), store);
                },
                throwable -> {
                    Timber.v("Failed %s", throwable.getMessage());
                    getResponseMapper().failed(getInput(), throwable);
                });
        addSubscription(disposable);
        return disposable;
    }

    private Flowable<List<StoreItem>> getAllStores() {
        return repository
                .getStores()
                .defaultIfEmpty(new ArrayList<>())
                .flatMap(stores -> Flowable
                        .fromIterable(stores)
                        .map(store -> new StoreItem(store, R.layout.item_category))
                        .toList()
                        .toFlowable());
    }

    private void startStoreThread() {
        // The isRunning check lets a stopped runner be replaced on the next call; notifyRunner
        // runs on every call.
        if (storeThread == null || !storeThread.isRunning()) {
            storeThread = new StoreThread();
            storeThread.start();
        }
        storeThread.notifyRunner();
    }

    private void stopStoreThread() {
        if (storeThread != null) {
            storeThread.stop();
        }
    }

    private class StoreThread extends Runner {
        StoreThread() {}

        @Override
        protected boolean looping() {
            StoreTask task = tasks.takeFirst();
            Timber.v("Threading task (%s)", task);

            // Queue empty: wait, and wait longer on each further empty round
            if (task == null) {
                waitRunner(wait);
                // With wait and delayS both 1, consecutive empty rounds wait 1, 2, 3 and so on.
                wait += delayS;
                return true;
            }

            wait = delayS;
            return true;
        }
    }
}
