package com.pelvirex.data.model

/**
 * State of a request as the view models report it to the screens: in progress, failed, or done
 * with its data.
 */
sealed class Response<T> {
    class Progress<T>(val loading: Boolean) : Response<T>()
    class Failure<T>(val error: Throwable) : Response<T>()
    class Success<T>(val data: T) : Response<T>()
}
