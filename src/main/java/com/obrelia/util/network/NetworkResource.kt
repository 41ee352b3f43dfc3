/*
 * Pairs an optional response with an optional NetworkException; both default to null.
 */
package com.obrelia.util.network

data class NetworkResource<T>(

    val response: T? = null,

    val exception: NetworkException? = null

)
