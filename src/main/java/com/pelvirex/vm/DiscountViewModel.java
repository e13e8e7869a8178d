/*
 * Holds a GetMyDiscountRepository and a ProductThread Runner that polls a SmartQueue of
 * ProductTask, while getTitle and getSubtitle emit nothing. startProductThread creates the thread
 * on demand and reuses it while it runs, and stopProductThread halts it when one exists. Between
 * tasks the thread waits with a delay that grows by delayS while the queue stays empty.
 */
package com.pelvirex.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import com.pelvirex.data.model.Invoice;
import com.pelvirex.data.model.ProductTask;
import com.pelvirex.data.model.Response;
import com.pelvirex.data.source.GetMyDiscountRepository;
import com.pelvirex.misc.ResponseMapper;
import com.pelvirex.misc.Runner;
import com.pelvirex.misc.RxFacade;
import com.pelvirex.misc.RxMapper;
import com.pelvirex.misc.SmartQueue;
import com.pelvirex.ui.model.UiTask;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class DiscountViewModel extends BaseViewModel<Response<String>, UiTask<Invoice>> {

    @NonNull
    private final GetMyDiscountRepository repository = GetMyDiscountRepository.getInstance(getResponseMapper(), getRxMapper());
    @NonNull
    private SmartQueue<ProductTask> tasks = new SmartQueue<>();

    private DiscountViewModel.ProductThread productThread;


    public DiscountViewModel(@NotNull Application application) {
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

    private void startProductThread(){
        // A running thread is reused, and a missing or stopped one is replaced.
        if(productThread==null||!productThread.isRunning()){
            productThread = new DiscountViewModel.ProductThread();
            productThread.start();
        }
        productThread.notifyRunner();
    }
    private void stopProductThread(){
        if(productThread!=null)
            productThread.stop();
    }
    private class ProductThread extends Runner{
        @Override
        protected boolean looping() {

            ProductTask task = tasks.takeFirst();
            Timber.v("Threading task (%s)",task);
            if(task==null){
                waitRunner(wait);
                // An empty queue lengthens the next wait by delayS, for example delayS, then
                // 2×delayS, then 3×delayS.
                wait+=delayS;
                return true;
            }
            // A taken task resets the wait. Returning true keeps the loop going, so stopping is
            // left to stopProductThread().
            wait=delayS;
            return true;
        }
    }

}
