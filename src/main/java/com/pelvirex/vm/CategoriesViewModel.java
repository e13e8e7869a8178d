/*
 * Loads category lists from CategoryRepository, turns each Category into a CategoryItem and
 * reports loading, success or failure through the base class's ResponseMapper into getInput().
 * loadFeaturedCategories and loadCategories take the same path. Each flags loading, builds the
 * item stream, passes it through getRxMapper().backToMain, subscribes, and registers the
 * Disposable with addSubscription. A CategoryThread Runner polls a SmartQueue of CategoryTask and
 * idles with a growing wait while nothing is queued. The thread is created on demand and replaced
 * once it stops running.
 */
package com.pelvirex.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import com.pelvirex.R;
import com.pelvirex.data.model.Category;
import com.pelvirex.data.model.CategoryTask;
import com.pelvirex.data.model.Response;
import com.pelvirex.data.source.CategoryRepository;
import com.pelvirex.misc.ResponseMapper;
import com.pelvirex.misc.Runner;
import com.pelvirex.misc.RxFacade;
import com.pelvirex.misc.RxMapper;
import com.pelvirex.misc.SmartQueue;
import com.pelvirex.ui.model.CategoryItem;
import com.pelvirex.ui.model.UiTask;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class CategoriesViewModel extends BaseViewModel<Response<List<CategoryItem>>, UiTask<Category>> {

    @NonNull
    private final CategoryRepository repository = CategoryRepository.getInstance(getResponseMapper(), getRxMapper());
    @NonNull
    private SmartQueue<CategoryTask> tasks = new SmartQueue<>();

    private CategoryThread categoryThread;


    public CategoriesViewModel(@NotNull Application application) {
        super(application, new ResponseMapper(), new RxMapper(new RxFacade()));
    }

    @NotNull
    @Override
    protected Flowable<String> getTitle() {
        // Flowable.empty() completes without emitting, so no title value is ever produced;
        // getSubtitle does the same.
        return Flowable.empty();
    }

    @NotNull
    @Override
    protected Flowable<String> getSubtitle() {
        return Flowable.empty();
    }

    public Disposable loadFeaturedCategories() {
        // Loading is reported before the subscription starts, so it always precedes the success or
        // failed call for this request.
        getResponseMapper().loading(getInput(), true);
        Disposable disposable = getRxMapper().backToMain(getFeaturedCategory())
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
        // The Disposable is kept with the base class's subscriptions and also returned, so a
        // caller can cancel just this load.
        addSubscription(disposable);
        return disposable;
    }

    public Disposable loadCategories() {
        getResponseMapper().loading(getInput(), true);
        Disposable disposable = getRxMapper().backToMain(getCategory())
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

    private Flowable<List<CategoryItem>> getFeaturedCategory() {
        // There is no defaultIfEmpty here, unlike the offer and invoice loaders. If the repository
        // completes without emitting, success is never called after the loading flag.
        return repository.getFeaturedCategory()
                .flatMap(categories -> Flowable.fromIterable(categories).map(d -> new CategoryItem(d, R.layout.item_category, 0)).toList().toFlowable());
    }
    private Flowable<List<CategoryItem>> getCategory() {
        return repository.getCategory()
                .flatMap(categories -> Flowable.fromIterable(categories).map(d -> new CategoryItem(d, R.layout.item_category, 0)).toList().toFlowable());
    }

    private void startCategoryThread(){
        // A new Runner is made only when none exists or the last one has stopped; a running one is
        // reused.
        if(categoryThread==null||!categoryThread.isRunning()){
            categoryThread = new CategoryThread();
            categoryThread.start();
        }
        categoryThread.notifyRunner();
    }
    private void stopCategoryThread(){
        // Null until startCategoryThread first runs.
        if(categoryThread!=null)
            categoryThread.stop();
    }
    private class CategoryThread extends Runner{
        @Override
        protected boolean looping() {

            // A null from takeFirst() is handled as no work.
            CategoryTask task = tasks.takeFirst();
            Timber.v("Threading task (%s)",task);
            if(task==null){
                waitRunner(wait);
                // The idle wait grows by delayS on each empty pass. If wait starts at delayS, the
                // waits run delayS, 2×delayS, 3×delayS until a task is taken.
                wait+=delayS;
                return true;
            }
            // A taken task resets the backoff, so the next idle wait starts again at delayS.
            wait=delayS;
            // Always true, so this method never ends the loop itself; ending it is left to
            // stopCategoryThread().
            return true;
        }
    }

}
