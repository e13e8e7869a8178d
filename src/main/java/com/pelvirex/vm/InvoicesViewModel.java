/*
 * Loads invoices from InvoiceRepository, wraps each Invoice as an InvoiceItem with the item_offer
 * layout and 0, and reports loading, success or failure through the base class's ResponseMapper
 * into getInput(). loadInvoices subscribes through getRxMapper().backToMain and registers the
 * Disposable with addSubscription. An InvoiceThread Runner polls a SmartQueue of InvoiceTask and
 * backs off by delayS per idle pass. startInvoiceThread creates it lazily, and stopInvoiceThread
 * halts it when one exists.
 */
package com.pelvirex.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import com.pelvirex.R;
import com.pelvirex.data.model.Invoice;
import com.pelvirex.data.model.InvoiceTask;
import com.pelvirex.data.model.Response;
import com.pelvirex.data.source.InvoiceRepository;
import com.pelvirex.misc.ResponseMapper;
import com.pelvirex.misc.Runner;
import com.pelvirex.misc.RxFacade;
import com.pelvirex.misc.RxMapper;
import com.pelvirex.misc.SmartQueue;
import com.pelvirex.ui.model.InvoiceItem;
import com.pelvirex.ui.model.UiTask;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class InvoicesViewModel extends BaseViewModel<Response<List<InvoiceItem>>, UiTask<Invoice>> {

    @NonNull
    private final InvoiceRepository repository = InvoiceRepository.getInstance(getResponseMapper(), getRxMapper());
    @NonNull
    private SmartQueue<InvoiceTask> tasks = new SmartQueue<>();

    private InvoiceThread invoiceThread;


    public InvoicesViewModel(@NotNull Application application) {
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

    public Disposable loadInvoices() {
        // Loading is flagged first, so it precedes any success or failed call for this request.
        getResponseMapper().loading(getInput(), true);
        Disposable disposable = getRxMapper().backToMain(getInvoices())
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
        // Tracked by the base class and returned so the caller can cancel this load alone.
        addSubscription(disposable);
        return disposable;
    }

    private Flowable<List<InvoiceItem>> getInvoices() {
        return repository.getInvoices()
                .defaultIfEmpty(new ArrayList<>())
                .flatMap(invoices -> Flowable.fromIterable(invoices).map(d -> new InvoiceItem(d, R.layout.item_offer, 0)).toList().toFlowable());
    }

    private void startInvoiceThread(){
        // Reuses a running thread; a missing or stopped one is replaced by a fresh InvoiceThread.
        if(invoiceThread==null||!invoiceThread.isRunning()){
            invoiceThread = new InvoiceThread();
            invoiceThread.start();
        }
        invoiceThread.notifyRunner();
    }
    private void stopInvoiceThread(){
        if(invoiceThread!=null)
            invoiceThread.stop();
    }
    private class InvoiceThread extends Runner{
        @Override
        protected boolean looping() {

            InvoiceTask task = tasks.takeFirst();
            Timber.v("Threading task (%s)",task);
            if(task==null){
                waitRunner(wait);
                // Each empty pass adds delayS to the next wait, so idle waits grow as delayS,
                // 2×delayS, 3×delayS.
                wait+=delayS;
                return true;
            }
            // Taking a task resets the backoff. The loop keeps running because true is returned,
            // and only stopInvoiceThread ends it.
            wait=delayS;
            return true;
        }
    }
}
