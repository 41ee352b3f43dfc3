/*
 * Builds the OkHttp clients for SDK calls. buildOKHttpClient delegates to getProdClient, which
 * sets the read timeout, OkHttp's default certificate pinner and one connection spec taken from
 * Network.
 */
package com.obrelia.cpsdk.singleton

import com.obrelia.cpsdk.CPDevConstant
import com.obrelia.util.network.Network
import com.obrelia.util.utils.FDLogger

import java.security.KeyStore
import java.security.SecureRandom
import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

fun buildOKHttpClient(): OkHttpClient = getProdClient()

fun getProdClient(): OkHttpClient {
    // This is the read timeout only: 45 seconds when CPDevConstant.IS_TEST_ENV is true, 30
    // otherwise.
    val timeout = if (CPDevConstant.IS_TEST_ENV) 45L else 30L
    return OkHttpClient.Builder()
        .readTimeout(timeout, TimeUnit.SECONDS)
        .certificatePinner(CertificatePinner.DEFAULT)
        .connectionSpecs(Collections.singletonList(Network.defaultConnectionSpec))
        .build()
}

// Uses the platform's default certificate and host name checks; falls back to the production client on failure.
fun getTestClient(): OkHttpClient {
    return try {
        // Passing a null KeyStore loads the platform's default trust store; first throws if no
        // X509TrustManager is present.
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager

        // Only the TLS context and trust manager are set, so this client gets none of
        // getProdClient's timeout, pinner or connection spec settings.
        val sslContext = SSLContext.getInstance("TLSv1.2")
        sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        val sslSocketFactory = sslContext.socketFactory

        OkHttpClient.Builder()
            .sslSocketFactory(sslSocketFactory, trustManager)
            .build()
    } catch (e: Exception) {
        FDLogger.e(e, "failed to create ok-http client")
        getProdClient()
    }
}
