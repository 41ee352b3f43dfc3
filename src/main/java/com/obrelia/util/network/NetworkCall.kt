/*
 * One request, run either asynchronously with a callback or blocking.
 */
package com.obrelia.util.network

interface NetworkCall<T> {
    fun enqueue(callback: NetworkCallback<in T>)
    fun execute(): NetworkResult<T>
}
