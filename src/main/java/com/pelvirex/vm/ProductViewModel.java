/*
 * Loads the products of one shop from ProductRepository and publishes them to the view model's
 * input as ProductItem lists using the item_product_discount layout. loadProducts runs the mapped
 * pipeline on the main thread through RxMapper.backToMain, reports through ResponseMapper, and
 * registers the Disposable with addSubscription. A runner thread polls a SmartQueue of
 * ProductTask, with a wait that lengthens on each empty poll and resets when a task is taken.
 */
package com.pelvirex.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import com.pelvirex.R;
import com.pelvirex.data.model.Invoice;
import com.pelvirex.data.model.ProductTask;
import com.pelvirex.data.model.Response;
import com.pelvirex.data.source.ProductRepository;
import com.pelvirex.misc.ResponseMapper;
import com.pelvirex.misc.Runner;
import com.pelvirex.misc.RxFacade;
import com.pelvirex.misc.RxMapper;
import com.pelvirex.misc.SmartQueue;
import com.pelvirex.ui.model.ProductItem;
import com.pelvirex.ui.model.UiTask;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class ProductViewModel extends BaseViewModel<Response<List<ProductItem>>, UiTask<Invoice>> {
    @NonNull
    private final ProductRepository repository;
    @NonNull
    private SmartQueue<ProductTask> tasks = new SmartQueue<>();
    private ProductThread productThread;

    public ProductViewModel (@NotNull Application application){
        super(application, new ResponseMapper(), new RxMapper(new RxFacade()));
        // Placed after super so getResponseMapper and getRxMapper return the instances just handed
        // to the base class.
        repository = ProductRepository.getInstance(getResponseMapper(), getRxMapper());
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
     * Flags loading before subscribing, then reports the page through success or failed on the
     * same input. Only shopId is passed; there is no size or sort here.
     */
    public Disposable loadProducts(int shopId){
        getResponseMapper().loading(getInput(),true);
        final Flowable<List<ProductItem>> productDiscount = getProducts(shopId);
        // onErrorResumeNext turns an upstream error into one failed report plus completion, so the
        // error consumer below handles only errors raised later, such as in the success callback.
        Disposable disposable = getRxMapper().backToMain(productDiscount).onErrorResumeNext(err -> {
            Timber.v("Failed %s", err.getMessage());
            getResponseMapper().failed(getInput(), err);
            return Flowable.empty();
        }).subscribe(
                productD -> {
                    Timber.v("Success %d", productD.size());
                    getResponseMapper().success(getInput(), productD);
                },
                throwable -> {
                    Timber.v("Failed %s", throwable.getMessage());
                    getResponseMapper().failed(getInput(), throwable);
                });
        addSubscription(disposable);
        return disposable;
    }

    private Flowable<List<ProductItem>> getProducts(int shopId) {
        // Each emitted product list maps in order to ProductItem; defaultIfEmpty yields one empty
        // list when the source completes without emitting.
        return repository
                .getProducts(shopId)
                .defaultIfEmpty(new ArrayList<>())
                .flatMap(products -> Flowable
                        .fromIterable(products)
                        .map(product -> new ProductItem(product, R.layout.item_product_discount))
                        .toList()
                        .toFlowable());
    }

    private void startProductThread() {
        // Creates a runner only when there is none or the last has stopped, then notifies
        // whichever runner the field holds.
        if (productThread == null || !productThread.isRunning()) {
            productThread = new ProductThread();
            productThread.start();
        }
        productThread.notifyRunner();
    }

    private void stopProductThread() {
        // Null until startProductThread has run once.
        if (productThread != null) {
            productThread.stop();
        }
    }

    private class ProductThread extends Runner {
        ProductThread() {}

        @Override
        protected boolean looping() {
            ProductTask task = tasks.takeFirst();
            Timber.v("Threading task (%s)", task);

            // Queue empty: wait, and wait longer on each further empty round
            if (task == null) {
                waitRunner(wait);
                // The wait grows linearly: with wait and delayS both 3, empty rounds wait 3, 6, 9
                // until a task arrives.
                wait += delayS;
                return true;
            }

            // Taking a task restores the shortest wait for the next empty round.
            wait = delayS;
            return true;
        }
    }
}
