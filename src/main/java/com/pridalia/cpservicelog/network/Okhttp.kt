/*
 * Builds the production OkHttp client with a 30-second read timeout, the default certificate
 * pinner and only the connection spec from Network, which replaces OkHttp's default spec list.
 */
package com.pridalia.cpservicelog.network

import com.obrelia.util.network.Network
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

fun getProdClient(): OkHttpClient {
    val clientBuilder = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .certificatePinner(CertificatePinner.DEFAULT)
    val connectionSpecs = Collections.singletonList(Network.defaultConnectionSpec)
    return clientBuilder.connectionSpecs(connectionSpecs).build()
}
