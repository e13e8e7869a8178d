package com.pelvirex.misc;

import com.pelvirex.data.model.Response;

import io.reactivex.subjects.PublishSubject;

/**
 * Pushes request states into a subject. success and failed also end the progress, as the callers
 * only ever start it (loading(subject, true)) and the screens stop their spinner on Progress(false).
 */
public class ResponseMapper {

    public <D> void loading(PublishSubject<Response<D>> subject, boolean loading) {
        subject.onNext(new Response.Progress<>(loading));
    }

    public <D> void success(PublishSubject<Response<D>> subject, D data) {
        subject.onNext(new Response.Success<>(data));
        subject.onNext(new Response.Progress<>(false));
    }

    public <D> void failed(PublishSubject<Response<D>> subject, Throwable error) {
        subject.onNext(new Response.Failure<>(error));
        subject.onNext(new Response.Progress<>(false));
    }
}
