/*
 * Sends one configuration request and turns its HTTP outcome into either a ConfigurationResponse
 * result or a coded NetworkException. enqueue runs the request asynchronously and reports through
 * a NetworkCallback, while execute blocks and returns or throws. Both read the body once and then
 * test, in order, connectivity, 5xx, session timeout, any other unsuccessful status and parsing,
 * so the first failing test decides the code: a lost connection outranks a server error. An OkHttp
 * Call can run only once, so each instance serves a single enqueue or a single execute.
 */
package com.obrelia.cpsdk.singleton

import com.obrelia.cpsdk.CPSDKResponse
import com.obrelia.cpsdk.ConfigurationResponse
import com.obrelia.cpsdk.ConnectPayErrorResponse
import com.obrelia.util.network.InternetConnectivityChecker
import com.obrelia.util.network.NetworkCall
import com.obrelia.util.network.NetworkCallback
import com.obrelia.util.network.NetworkException
import com.obrelia.util.network.NetworkResult
import com.obrelia.util.utils.FDLogger
import com.github.salomonbrys.kotson.fromJson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Wraps one OkHttp Call and maps its outcome to a NetworkResult holding a ConfigurationResponse,
 * or to a NetworkException. The codes match the other call wrappers: C001 for transport, C002 for
 * no body, C003 for bad or unsuccessful bodies, C004 for connectivity, S500 for any 5xx, and the
 * status code for a session timeout.
 */
internal class ConfigurationNetworkCall(
    private val call: Call,
    private val sequence: Int,
    private val internetConnectivityChecker: InternetConnectivityChecker?,
    private val client: CPApiClient
) : NetworkCall<ConfigurationResponse> {

    /**
     * A failed pre-check, a transport failure or a mapped exception goes to callback.error, and
     * everything else goes to callback.success. OkHttp invokes the inner Callback on its own
     * worker threads, so the callback does not run on the caller's thread.
     */
    override fun enqueue(callback: NetworkCallback<in ConfigurationResponse>) {

        /*
         block the api call if there's no data connection
         */
        internetConnectivityChecker?.apply {
            // This check runs only when a checker was passed in; with null, the request is sent
            // unchecked. It is the only place that passes true as the exception's first argument.
            if (!hasInternetConnectivity()) {
                callback.error(NetworkException(true, "C004", noInternetConnectivityMessage()))
                return
            }
        }

        call.enqueue(object : Callback {
            // Failures that never produce a response, such as a refused connection, a timeout or a
            // cancellation, end here as C001; a null message becomes an empty string.
            override fun onFailure(call: Call, e: IOException) {
                FDLogger.d(TAG, "RESPONSE $sequence IOEXCEPTION: ${e.message}")
                callback.error(NetworkException(false, "C001", e.message ?: ""))
            }

            override fun onResponse(call: Call, response: Response) {
                FDLogger.d(TAG, "RESPONSE $sequence CODE: ${response.code}")
                val exception = try {
                    val responseBody = run {

                        // An OkHttp body can be read only once, so it is kept in this string and
                        // reused by every later branch. A null body falls back to response.message
                        // wherever a detail is needed, and an IOException while reading becomes
                        // C001 in the outer catch.
                        val body = response.body?.string()

                        FDLogger.d(TAG, "RESPONSE $sequence BODY \n $body")

                        // This check comes before any status test, so even a 200 becomes C004 if
                        // connectivity is lost at this moment. It uses the client's checker rather
                        // than the optional one from the constructor.
                        if (!client.internetConnectivityChecker.hasInternetConnectivity())
                            throw NetworkException(false, "C004", body ?: response.message)

                        // the parsed error bodies are not used; a failed status is reported whether or not its body parses
                        if (response.code >= 500) {
                            try {
                                // A 5xx gives S500 whether or not its body parses; a null body gives
                                // null from Gson rather than an exception.
                                client.gson.fromJson(body, CPSDKResponse::class.java)
                                throw NetworkException(false, "S500", body ?: response.message)
                            } catch (e: Exception) {
                                throw NetworkException(false, "S500", body ?: response.message)
                            }
                        }

                        // This test comes after the 5xx branch, so it fires only when the timeout
                        // code is below 500. The status number becomes the code string, so a
                        // status of 440 would give "440".
                        if (response.code == client.SESSION_TIMEOUT) {
                            try {
                                client.gson.fromJson(body, CPSDKResponse::class.java)
                                throw NetworkException(
                                    false,
                                    response.code.toString(),
                                    body ?: response.message
                                )
                            } catch (e: Exception) {
                                throw NetworkException(
                                    false,
                                    response.code.toString(),
                                    body ?: response.message
                                )
                            }
                        }

                        // For any remaining non-2xx status, the throw inside try is caught by the
                        // NetworkException clause and rethrown with the same details. A body that
                        // parses gives C003 with the body, or with the status message when the
                        // body is null; a body Gson cannot read gives C003 with the parser's
                        // message instead.
                        if (!response.isSuccessful) {
                            try {
                                client.gson.fromJson(body, ConnectPayErrorResponse::class.java)
                                throw NetworkException(false, "C003", body ?: response.message)
                            } catch (e: NetworkException) {
                                throw NetworkException(
                                    false,
                                    "C003",
                                    e.details
                                )
                            } catch (e: Exception) {
                                throw NetworkException(
                                    false,
                                    "C003",
                                    e.message ?: ""
                                )
                            }
                        }

                        if (ConfigurationResponse::class == Unit::class || ConfigurationResponse::class == String::class) {
                            Unit as ConfigurationResponse
                        } else {
                            // A null body gives C002, and a body that cannot be parsed as
                            // ConfigurationResponse gives C003.
                            body?.let {
                                try {
                                    client.gson.fromJson<ConfigurationResponse>(it)
                                } catch (e: Exception) {
                                    throw NetworkException(
                                        false,
                                        "C003",
                                        e.message ?: ""
                                    )
                                }
                            } ?: throw NetworkException(
                                false,
                                "C002",
                                "response had no body"
                            )
                        }
                    }
                    // success is called inside the try, so a NetworkException or IOException
                    // thrown by the callback itself is also delivered to callback.error. The
                    // return skips the error logging below.
                    callback.success(
                        NetworkResult(
                            code = response.code,
                            body = responseBody
                        )
                    )
                    return
                } catch (e: NetworkException) {
                    // Only NetworkException and IOException are converted; any other exception
                    // propagates out of onResponse.
                    e
                } catch (e: IOException) {
                    NetworkException(false, "C001", e.message ?: "")
                }
                FDLogger.d(
                    TAG,
                    "RESPONSE $sequence EXCEPTION: ${exception.code} ${exception.details}"
                )
                callback.error(exception)
            }
        })
    }

    /**
     * This is the blocking counterpart of enqueue. It skips the optional pre-check and does not
     * log the status code. An IOException from call.execute() propagates unwrapped rather than as
     * C001, and every mapped failure is thrown instead of reported.
     */
    override fun execute(): NetworkResult<ConfigurationResponse> {

        val response = call.execute()
        val responseBody = run {
            val body = response.body?.string()

            FDLogger.d(TAG, "RESPONSE $sequence BODY \n $body")

            if (!client.internetConnectivityChecker.hasInternetConnectivity())
                throw NetworkException(false, "C004", body ?: response.message)

            if (response.code >= 500) {
                try {
                    client.gson.fromJson(body, CPSDKResponse::class.java)
                    throw NetworkException(false, "S500", body ?: response.message)
                } catch (e: Exception) {
                    throw NetworkException(false, "S500", body ?: response.message)
                }
            }

            if (response.code == client.SESSION_TIMEOUT) {
                try {
                    client.gson.fromJson(body, CPSDKResponse::class.java)
                    throw NetworkException(
                        false,
                        response.code.toString(),
                        body ?: response.message
                    )
                } catch (e: Exception) {
                    throw NetworkException(
                        false,
                        response.code.toString(),
                        body ?: response.message
                    )
                }
            }

            if (!response.isSuccessful) {
                try {
                    client.gson.fromJson(body, ConnectPayErrorResponse::class.java)
                    throw NetworkException(false, "C003", body ?: response.message)
                } catch (e: NetworkException) {
                    throw NetworkException(
                        false,
                        "C003",
                        e.details
                    )
                } catch (e: Exception) {
                    throw NetworkException(
                        false,
                        "C003",
                        e.message ?: ""
                    )
                }
            }

            if (ConfigurationResponse::class == Unit::class || ConfigurationResponse::class == String::class) {
                Unit as ConfigurationResponse
            } else {
                body?.let {
                    try {
                        client.gson.fromJson<ConfigurationResponse>(it)
                    } catch (e: Exception) {
                        throw NetworkException(
                            false,
                            "C003",
                            e.message ?: ""
                        )
                    }
                } ?: throw NetworkException(
                    false,
                    "C002",
                    "response had no body"
                )
            }
        }
        // This line is reached only when every test passed, so code is a 2xx status.
        return NetworkResult(code = response.code, body = responseBody)
    }

    companion object {
        /**
         * All log lines from this class use this tag, and sequence tells the responses apart.
         */
        const val TAG = "NETWORK"
    }
}
