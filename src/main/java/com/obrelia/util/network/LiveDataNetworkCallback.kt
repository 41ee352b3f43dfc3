/*
 * Forwards NetworkCallback results into LiveData. It posts to the handler so that value is
 * assigned on the handler's thread, which for LiveData must be the main thread; errors set a null
 * body.
 */
package com.obrelia.util.network

import android.os.Handler
import androidx.lifecycle.MutableLiveData

class LiveDataNetworkCallback<T>(private val handler: Handler, private val networkResourceLiveData: MutableLiveData<NetworkResource<T>>) : NetworkCallback<T> {
    override fun error(ex: NetworkException) {
        handler.post(Runnable {
            networkResourceLiveData.value = NetworkResource(null, ex)
        })
    }

    override fun success(networkResult: NetworkResult<out T>) {
        handler.post(Runnable {
            networkResourceLiveData.value = NetworkResource(networkResult.body)
        })
    }
}
