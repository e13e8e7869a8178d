package com.pelvirex.misc;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Moves streams between threads and into LiveData.
 */
public class RxMapper {

    private final RxFacade facade;

    public RxMapper(RxFacade facade) {
        this.facade = facade;
    }

    /**
     * Does the work on the io scheduler and delivers the results on the main thread.
     */
    public <T> Flowable<T> backToMain(Flowable<T> flowable) {
        return flowable.subscribeOn(facade.io()).observeOn(facade.main());
    }

    /**
     * A LiveData that receives every value of source. The subscription is added to disposables,
     * so clearing them ends it. Values arriving on the main thread are set at once; values from
     * another thread are posted to the main thread.
     */
    public <T> LiveData<T> toLiveData(Observable<T> source, CompositeDisposable disposables) {
        MutableLiveData<T> liveData = new MutableLiveData<>();
        disposables.add(source.subscribe(value -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                liveData.setValue(value);
            } else {
                liveData.postValue(value);
            }
        }));
        return liveData;
    }
}
