/*
 * Holds the state every repository subclass inherits: the two mappers from its constructor, a
 * SmartCache, and two PublishSubjects, one typed for single Response<V> values and one for
 * Response<List<V>>. Each subclass instance creates its own set in the constructor.
 */
package com.pelvirex.data.source;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Response;
import com.pelvirex.misc.ResponseMapper;
import com.pelvirex.misc.RxMapper;
import com.pelvirex.misc.SmartCache;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public abstract class Repository<K, V> {

    @NonNull
    protected final PublishSubject<Response<V>> subject;
    @NonNull
    protected final PublishSubject<Response<List<V>>> subjects;

    @NonNull
    protected final SmartCache<K, V> cache;
    @NonNull
    protected final ResponseMapper responseMapper;
    @NonNull
    protected final RxMapper rxMapper;

    protected Repository(@NonNull ResponseMapper responseMapper, @NonNull RxMapper rxMapper) {
        this.responseMapper = responseMapper;
        this.rxMapper = rxMapper;
        this.subject = PublishSubject.create();
        this.subjects = PublishSubject.create();
        this.cache = new SmartCache<>();
    }

    @NonNull
    public PublishSubject<Response<V>> getSubject() {
        return subject;
    }

    @NonNull
    public PublishSubject<Response<List<V>>> getSubjects() {
        return subjects;
    }
}
