/*
 * Receives exactly one outcome per enqueued call, possibly off-main-thread.
 */
package com.obrelia.util.network

interface NetworkCallback<T> {
    fun error(ex: NetworkException)
    fun success(networkResult: NetworkResult<out T>)
}
