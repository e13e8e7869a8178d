/*
 * Base for Android view models in which values pushed into input reach the output live data
 * through rxMapper, with every subscription held in one CompositeDisposable that is cleared when
 * the model is cleared. Subclasses supply title and subtitle Flowables, which loadTitle and
 * loadSubtitle pass through rxMapper.backToMain into liveTitle and liveSubtitle. Helpers register,
 * unregister and post on the default EventBus.
 */
package com.pelvirex.vm

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import com.pelvirex.data.enums.Event
import com.pelvirex.misc.ResponseMapper
import com.pelvirex.misc.RxMapper
import com.pelvirex.misc.SingleLiveEvent
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

abstract  class BaseViewModel<T, X>(application: Application, protected val responseMapper: ResponseMapper, protected val rxMapper: RxMapper) : AndroidViewModel(application) {

    val disposables = CompositeDisposable()
    val liveEvent = SingleLiveEvent<Event>()
    val input = PublishSubject.create<T>()
    /**
     * Built during construction from input and disposables, so both must stay declared above this
     * line.
     */
    val output = rxMapper.toLiveData(input, disposables)
    var task: X? = null
    val liveTitle=MutableLiveData<String> ()
    val liveSubtitle=MutableLiveData<String> ()

    override fun onCleared() {
        super.onCleared()
        // In RxJava, clear disposes every held subscription but leaves the container usable,
        // unlike dispose.
        disposables.clear()
    }

    fun addSubscription(vararg disposables: Disposable) {
        this.disposables.addAll(*disposables)
    }

    fun removeSubscription(disposable: Disposable?) {
        disposable?.let {
            disposables.remove(disposable)
        }
    }

    fun removeSubscription(vararg disposables: Disposable) {
        disposables.forEach {
            this.disposables.remove(it)
        }
    }

    protected abstract fun getTitle():Flowable<String>
    protected abstract fun getSubtitle():Flowable<String>

    fun loadTitle(){
        // Each call adds a fresh subscription without removing the previous one, so two calls
        // leave two streams writing liveTitle.
        val disposable=rxMapper.backToMain(getTitle()).subscribe {
            liveTitle.value=it
        }
        addSubscription(disposable)
    }

    fun loadSubtitle(){
        val disposable=rxMapper.backToMain(getSubtitle()).subscribe {
            liveSubtitle.value=it
        }
        addSubscription(disposable)
    }

    fun register(subscriber: Any) {
        // The isRegistered checks make register and unregister repeatable, since EventBus throws
        // when one subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber))
            EventBus.getDefault().register(subscriber)
    }

    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber))
            EventBus.getDefault().unregister(subscriber)
    }

    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

}
