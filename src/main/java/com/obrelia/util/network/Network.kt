/*
 * Helpers for building, running and showing OkHttp requests. createCall numbers each request from
 * a shared AtomicInteger, logs it, and wraps it in a NetworkCall whose parser turns a response
 * into a typed body or a NetworkException. Async results go to a NetworkCallback such as
 * LiveDataNetworkCallback, which pushes a NetworkResource into LiveData. blockUIForNetworkRequest
 * shows a progress dialog, observes that LiveData, and passes each value to
 * handleNetworkResourceChange, which runs success or shows an error dialog.
 */
package com.obrelia.util.network

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.obrelia.util.utils.FDLogger
import com.obrelia.util.utils.dismissProgress
import com.obrelia.util.utils.showErrorDialog
import com.obrelia.util.utils.showProgress
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.TlsVersion
import okio.Buffer

object Network {

    /**
     * Allows only TLS 1.2 and six ECDHE suites with AES-GCM or ChaCha20; it takes effect only on
     * clients built with this spec.
     */
    val defaultConnectionSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .tlsVersions(TlsVersion.TLS_1_2)
            .cipherSuites(
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256
            ).build()

}

/**
 * The dialog is dismissed on the first emitted value, and each later emission runs the handler
 * again while the owner's lifecycle keeps the observer.
 */
fun <T> Context.blockUIForNetworkRequest(lifecycleOwner: LifecycleOwner, progressDialog: MaterialDialog?, showDeveloperError: Boolean = false, mutableLiveData: MutableLiveData<NetworkResource<T>>, handleNetworkException: ((NetworkException) -> Boolean)? = null, success: (T) -> Unit = {}) {

    progressDialog?.showProgress()

    mutableLiveData.observe(lifecycleOwner, Observer {

        progressDialog?.dismissProgress()

        handleNetworkResourceChange(it, showDeveloperError, handleNetworkException, success)

    })

}

fun Request.bodyToString(): String {
    return try {
        // With no body nothing is written, so a GET returns an empty string; "<body is empty>"
        // appears only when an IOException has a null message.
        val copy = this.newBuilder().build()
        val buffer = Buffer()
        copy.body?.writeTo(buffer)
        buffer.readUtf8()
    } catch (e: IOException) {
        e.message
    } ?: "<body is empty>"
}

/**
 * The default parser reads the body once. A 5xx throws S500 with the body or status message. A 2xx
 * returns Unit when T is Unit, otherwise it parses the body with Gson, throwing C003 on a parse
 * error and C002 when the body is null. Any other code, such as 404, is parsed as
 * errorResponseClass and its exception is thrown, or C003 if that parsing fails.
 */
inline fun <reified T : Any> Request.Builder.createCall(atomicInteger: AtomicInteger, okHttpClient: OkHttpClient, gson: Gson, internetConnectivityChecker: InternetConnectivityChecker?, errorResponseClass: Class<out ErrorResponse>, noinline responseParser: (Response, Int) -> T = { response, sequence ->

    val body = response.body?.string()

    FDLogger.d("NETWORK", "RESPONSE $sequence BODY:")
    FDLogger.json("NETWORK", body ?: "empty")

    when {

        // Checked first so a 5xx never tries error-body parsing in the else branch.
        response.code >= 500 -> throw NetworkException(false, "S500", body ?: response.message)

        response.isSuccessful -> when {
            // Calls with no result, such as 204, skip Gson parsing entirely.
            T::class == Unit::class -> {
                @Suppress("UNCHECKED_CAST")
                Unit as T
            }
            else -> {
                body?.let {
                    try {
                        gson.fromJson<T>(it)
                    } catch (e: Exception) {
                        throw NetworkException(false, "C003", e.message ?: "")
                    }
                } ?: throw NetworkException(false, "C002", "response had no body")
            }
        }

        else -> throw (try {
            gson.fromJson(body, errorResponseClass).getNetworkException()
        } catch (e: Exception) {
            NetworkException(false, "C003", e.message ?: "")
        })

    }

}): NetworkCall<T> {

    // The number ties request and response log lines together; the first call gets 1.
    val sequence = atomicInteger.incrementAndGet()

    val request = build()

    FDLogger.d("NETWORK", "REQUEST $sequence URL: ${request.url}")
    FDLogger.d("NETWORK", "REQUEST $sequence HEADERS: ${request.headers.toMultimap().entries}")
    FDLogger.d("NETWORK", "REQUEST $sequence METHOD: ${request.method}")
    FDLogger.d("NETWORK", "REQUEST $sequence BODY:")
    FDLogger.json("NETWORK", request.bodyToString())

    // One OkHttp Call backs the returned object, and OkHttp runs a Call only once, so use either
    // enqueue or execute, a single time.
    val call = okHttpClient.newCall(request)

    return object : NetworkCall<T> {

        override fun enqueue(callback: NetworkCallback<in T>) {

            // When a checker is given and reports offline, no request is sent. The error has
            // showDetailsToUser true, so the checker's message is shown as written.
            if (internetConnectivityChecker != null && !internetConnectivityChecker.hasInternetConnectivity()) {

                return callback.error(NetworkException(true, "C004", internetConnectivityChecker.noInternetConnectivityMessage()))

            }

            call.enqueue(object : Callback {

                // Transport failures such as timeouts become C001.
                override fun onFailure(call: Call, e: IOException) {

                    FDLogger.d("NETWORK", "RESPONSE $sequence IOEXCEPTION: ${e.message}")

                    callback.error(NetworkException(false, "C001", e.message ?: ""))

                }

                override fun onResponse(call: Call, response: Response) {

                    FDLogger.d("NETWORK", "RESPONSE $sequence CODE: ${response.code}")

                    // NetworkException and a body-read IOException are caught here; this runs on
                    // an OkHttp background thread.
                    try {

                        // callback.success runs inside this try, so a NetworkException or
                        // IOException thrown by the callback itself is also routed to
                        // callback.error.
                        callback.success(NetworkResult(response.code, responseParser(response, sequence)))

                    } catch (e: NetworkException) {

                        FDLogger.d("NETWORK", "RESPONSE $sequence EXCEPTION: ${e.code} ${e.details}")

                        callback.error(e)

                    } catch (e: IOException) {

                        callback.error(NetworkException(false, "C001", e.message ?: ""))

                    }

                }

            })
        }

        // Blocks the calling thread and skips the connectivity check. Parser exceptions and
        // IOException reach the caller directly.
        override fun execute() = call.execute().let {

            NetworkResult(it.code, responseParser(it, sequence))

        }

    }

}

/**
 * A null resource is only logged. A non-null response wins over an exception. A handler that
 * returns true suppresses the error dialog. If both fields are null, nothing happens.
 */
fun <T> Context.handleNetworkResourceChange(networkResource: NetworkResource<T>?, showDeveloperError: Boolean, handleNetworkException: ((NetworkException) -> Boolean)? = null, success: (T) -> Unit = {}) {

    when {

        networkResource == null -> FDLogger.w("NETWORK", "Network resource is null")

        networkResource.response != null -> success(networkResource.response)

        networkResource.exception != null -> {

            if (handleNetworkException == null || !handleNetworkException(networkResource.exception)) {

                this.showErrorDialog(networkResource.exception.getErrorMessage(showDeveloperError, this))

            }

        }

    }

}

/**
 * Serialises with Gson into a UTF-8 JSON request body.
 */
fun Any.toJsonRequestBody(gson: Gson): RequestBody {

    return gson.toJson(this).toRequestBody(MediaTypes.JSON)

}
