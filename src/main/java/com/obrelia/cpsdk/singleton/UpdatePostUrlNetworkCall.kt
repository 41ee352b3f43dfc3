/*
 * Wraps an OkHttp Call so callers get either a NetworkResult<PostResponse> or a NetworkException
 * with a short code string. enqueue can stop before sending when the optional checker reports no
 * connectivity, with C004. Otherwise OkHttp's two callbacks are each reduced to exactly one
 * callback.error or callback.success. execute classifies a response synchronously and throws.
 * Error classification runs in the order connectivity, 5xx, client.SESSION_TIMEOUT, other non-2xx.
 * Only a 2xx response reaches the PostResponse parse.
 */
package com.obrelia.cpsdk.singleton

import com.obrelia.cpsdk.CPSDKResponse
import com.obrelia.cpsdk.ConnectPayErrorResponse
import com.obrelia.cpsdk.PostResponse
import com.obrelia.util.network.InternetConnectivityChecker
import com.obrelia.util.network.NetworkCall
import com.obrelia.util.network.NetworkCallback
import com.obrelia.util.network.NetworkException
import com.obrelia.util.network.NetworkResult
import com.obrelia.util.utils.FDLogger
import com.github.salomonbrys.kotson.isWildcard
import com.github.salomonbrys.kotson.removeTypeWildcards
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import java.io.IOException
import java.lang.reflect.ParameterizedType

/**
 * Each instance may be enqueued or executed once, because OkHttp rejects a second run of the same
 * Call.
 */
class UpdatePostUrlNetworkCall(
    private val call: Call,
    private val sequence: Int,
    private val internetConnectivityChecker: InternetConnectivityChecker?,
    private val client: CPApiClient
) : NetworkCall<PostResponse> {

    override fun enqueue(callback: NetworkCallback<in PostResponse>) {
        // When no checker was passed in, the request is always sent. This block alone builds a
        // NetworkException with true as its first argument.
        internetConnectivityChecker?.let {
            if (!it.hasInternetConnectivity()) {
                callback.error(
                    NetworkException(
                        true,
                        "C004",
                        it.noInternetConnectivityMessage()
                    )
                )
                // Without this return the request would be sent anyway and callback would later
                // get a second result.
                return
            }
        }

        call.enqueue(object : okhttp3.Callback {
            // Called by OkHttp for failures with no HTTP response at all; details are empty when
            // e.message is null.
            override fun onFailure(call: Call, e: IOException) {
                FDLogger.d("NETWORK", "RESPONSE $sequence IOEXCEPTION: ${e.message}")
                // We have an exception that's not an HTTP 4xx or 5xx response.
                callback.error(NetworkException(false, "C001", e.message ?: ""))
            }

            // Runs on an OkHttp dispatcher thread, so the callbacks here do too.
            override fun onResponse(call: Call, response: okhttp3.Response) {
                FDLogger.d("NETWORK", "RESPONSE $sequence CODE: ${response.code}")
                // These vals get their value in exactly one branch: the try for the success path,
                // or one of the two catches.
                val networkException: NetworkException
                val code: Int
                val bodyString: String?
                try {
                    code = response.code
                    // string() consumes and closes the body, so bodyString is the only copy used
                    // below. An IOException here is turned into C001 at the bottom.
                    bodyString = response.body?.string()
                    FDLogger.d("NETWORK", "RESPONSE $sequence BODY \n $bodyString")

                    // First check for loss of connectivity
                    if (!client.internetConnectivityChecker.hasInternetConnectivity()) {
                        // This uses client's checker, which is always called, even when the
                        // constructor's nullable checker was null and the pre-send check never
                        // ran.
                        throw NetworkException(false, "C004", bodyString ?: response.message)
                    }

                    // Check that we didn't get a 5xx response
                    if (response.code >= 500) {
                        // The 5xx probe parses as CPSDKResponse, not PostResponse. Parsed or not,
                        // the result is S500 with the body, or else the status message.
                        try {
                            // The thrown exception is the same either way. Example: a 502 with
                            // body text X gives S500 with details X, and a 502 with no body gives
                            // S500 with response.message.
                            client.gson.fromJson(bodyString, CPSDKResponse::class.java)
                            throw NetworkException(false, "S500", bodyString ?: response.message)
                        } catch (e: Exception) {
                            throw NetworkException(false, "S500", bodyString ?: response.message)
                        }
                    }
                    // A session timeout always fails the request with the HTTP code
                    if (response.code == client.SESSION_TIMEOUT) {
                        try {
                            // Like the 5xx probe above, this parses as CPSDKResponse and has no
                            // effect on the exception thrown. Being tested after the 5xx check, a
                            // SESSION_TIMEOUT of 500 or more never reaches here.
                            client.gson.fromJson(bodyString, CPSDKResponse::class.java)
                            throw NetworkException(
                                false,
                                response.code.toString(),
                                bodyString ?: response.message
                            )
                        } catch (e: Exception) {
                            throw NetworkException(
                                false,
                                response.code.toString(),
                                bodyString ?: response.message
                            )
                        }
                    }

                    // Check that we got no other types of errors
                    if (!response.isSuccessful) {
                        // The NetworkException thrown inside this try is caught by the clause just
                        // below and rethrown with the same details. The C003 details are therefore
                        // the raw body, or response.message when there is no body, unless Gson
                        // throws, in which case they are Gson's message.
                        try {
                            client.gson.fromJson(
                                bodyString,
                                ConnectPayErrorResponse::class.java
                            )
                            throw NetworkException(false, "C003", bodyString ?: response.message)
                        } catch (connectPayException: NetworkException) {
                            throw NetworkException(false, "C003", connectPayException.details)
                        } catch (e: Exception) {
                            throw NetworkException(false, "C003", e.message ?: "")
                        }
                    }

                    // Parse the successful response.
                    val body: PostResponse = if (PostResponse::class == Unit::class || PostResponse::class == String::class) {
                        // Taken only if PostResponse is Unit or String; any other type is parsed
                        // from the body below.
                        Unit as PostResponse
                    } else {
                        if (bodyString == null) {
                            // Only a null body string leads here; an empty string is handed to
                            // Gson.
                            throw NetworkException(false, "C002", "response had no body")
                        }
                        try {
                            // The TypeToken yields a plain Class for a non-generic type, so the
                            // rawType branch is skipped and removeTypeWildcards receives it.
                            val type = object : TypeToken<PostResponse>() {}.type
                            val resultType =
                                if (type is ParameterizedType && type.isWildcard()) type.rawType else removeTypeWildcards(
                                    type
                                )
                            // Gson exceptions from mapping the JSON become C003 with their
                            // message.
                            client.gson.fromJson(bodyString, resultType)
                        } catch (e: Exception) {
                            throw NetworkException(false, "C003", e.message ?: "")
                        }
                    }

                    // The return keeps the error path from also running after a successful
                    // delivery. An exception thrown inside success itself would still be caught
                    // below.
                    callback.success(NetworkResult(code, body))
                    return
                } catch (e: NetworkException) {
                    // NetworkException and a body-read IOException are converted into callback.error here.
                    networkException = e
                } catch (e: IOException) {
                    // Only IOException from the body read and NetworkException are converted; any
                    // other exception type propagates out of onResponse.
                    networkException = NetworkException(false, "C001", e.message ?: "")
                }

                FDLogger.d(
                    "NETWORK",
                    "RESPONSE $sequence EXCEPTION: ${networkException.code} ${networkException.details}"
                )
                callback.error(networkException)
            }
        })
    }

    /**
     * Synchronous variant: it blocks the caller and skips the pre-send connectivity check. It
     * throws NetworkException instead of calling a callback. IOExceptions from call.execute() or
     * the body read propagate unchanged rather than as C001.
     */
    override fun execute(): NetworkResult<PostResponse> {
        val response = call.execute()
        val code: Int = response.code
        val bodyString: String? = response.body?.string()
        FDLogger.d("NETWORK", "RESPONSE $sequence BODY \n $bodyString")

        // First check for loss of connectivity
        if (!client.internetConnectivityChecker.hasInternetConnectivity()) {
            // From here the checks match onResponse step for step, so a change to one path usually
            // needs the same change in the other.
            throw NetworkException(false, "C004", bodyString ?: response.message)
        }

        // Check that we didn't get a 5xx response
        if (response.code >= 500) {
            try {
                client.gson.fromJson(bodyString, CPSDKResponse::class.java)
                throw NetworkException(false, "S500", bodyString ?: response.message)
            } catch (e: Exception) {
                throw NetworkException(false, "S500", bodyString ?: response.message)
            }
        }
        // A session timeout always fails the request with the HTTP code
        if (response.code == client.SESSION_TIMEOUT) {
            try {
                client.gson.fromJson(bodyString, CPSDKResponse::class.java)
                throw NetworkException(
                    false,
                    response.code.toString(),
                    bodyString ?: response.message
                )
            } catch (e: Exception) {
                throw NetworkException(
                    false,
                    response.code.toString(),
                    bodyString ?: response.message
                )
            }
        }

        // Check that we got no other types of errors
        if (!response.isSuccessful) {
            try {
                client.gson.fromJson(bodyString, ConnectPayErrorResponse::class.java)
                // Reached only when Gson parses the error body. The throw is caught on the next
                // clause and rethrown as C003 with the same body details.
                throw NetworkException(false, "C003", bodyString ?: response.message)
            } catch (connectPayException: NetworkException) {
                throw NetworkException(false, "C003", connectPayException.details)
            } catch (e: Exception) {
                throw NetworkException(false, "C003", e.message ?: "")
            }
        }
        // Parse the successful response.
        val body: PostResponse = if (PostResponse::class == Unit::class || PostResponse::class == String::class) {
            Unit as PostResponse
        } else {
            if (bodyString == null) {
                // C002 here applies only to a 2xx status; a non-2xx response without a body was
                // already reported as C003.
                throw NetworkException(false, "C002", "response had no body")
            }
            try {
                val type = object : TypeToken<PostResponse>() {}.type
                val resultType =
                    if (type is ParameterizedType && type.isWildcard()) type.rawType else removeTypeWildcards(
                        type
                    )
                client.gson.fromJson(bodyString, resultType)
            } catch (e: Exception) {
                throw NetworkException(false, "C003", e.message ?: "")
            }
        }
        // The status in the result comes from response.code read at the top, before any parsing.
        return NetworkResult(code, body)
    }
}
