/*
 * Sends one request whose result stays untyped and converts the HTTP outcome into a
 * NetworkResult<Any> or a coded NetworkException. enqueue delivers the outcome asynchronously
 * through a NetworkCallback, while execute blocks and returns or throws. Both read the body once
 * and test, in order, connectivity, 5xx, session timeout and other unsuccessful statuses before
 * parsing, so the first failing test sets the code. A successful body is parsed by Gson into
 * generic JSON structures rather than a model class. Because the wrapped OkHttp Call runs only
 * once, each instance serves one enqueue or one execute.
 */
package com.obrelia.cpsdk.singleton

import com.obrelia.cpsdk.CPSDKResponse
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
 * Wraps one OkHttp Call as a NetworkCall and maps every outcome to a NetworkResult or a
 * NetworkException code. C001 is a transport failure, C002 no body, C003 an unsuccessful or
 * unparseable body, C004 no connectivity, S500 any 5xx, and a session timeout
 * reports its status code. The sequence value appears only in log lines, where it pairs each
 * response with its request.
 */
internal class CreateCallNetworkCall(
    private val call: Call,
    private val sequence: Int,
    private val internetConnectivityChecker: InternetConnectivityChecker?,
    private val client: CPApiClient
) : NetworkCall<Any> {

    /**
     * A failed pre-check, a transport failure or a mapped exception goes to callback.error, and
     * every other outcome goes to callback.success. The inner Callback methods run on OkHttp's
     * worker threads, not on the caller's thread.
     */
    override fun enqueue(callback: NetworkCallback<in Any>) {

        /*
         block the api call if there's no data connection
         */
        internetConnectivityChecker?.apply {
            // This check applies only when a checker was supplied, and it is the only path whose
            // exception gets true as its first argument.
            if (!hasInternetConnectivity()) {
                callback.error(NetworkException(true, "C004", noInternetConnectivityMessage()))
                return
            }
        }

        call.enqueue(object : Callback {
            // Failures that never produce a response, such as a refused connection, a timeout or a
            // cancellation, end here as C001, with an empty string when the message is null.
            override fun onFailure(call: Call, e: IOException) {
                FDLogger.d(TAG, "RESPONSE $sequence IOEXCEPTION: ${e.message}")
                callback.error(NetworkException(false, "C001", e.message ?: ""))
            }

            override fun onResponse(call: Call, response: Response) {
                FDLogger.d(TAG, "RESPONSE $sequence CODE: ${response.code}")
                val exception = try {
                    val responseBody = run {

                        // The body is consumed once and kept here for all later branches. Where a
                        // detail is needed, a null body is replaced by response.message, and an
                        // IOException while reading becomes C001 in the outer catch.
                        val body = response.body?.string()

                        FDLogger.d(TAG, "RESPONSE $sequence BODY \n $body")

                        // This check comes before any status test, so connectivity lost after the
                        // response arrived turns even a 200 into C004. It uses the client's
                        // checker, not the constructor's.
                        if (!client.internetConnectivityChecker.hasInternetConnectivity())
                            throw NetworkException(false, "C004", body ?: response.message)

                        // the parsed error bodies are not used; a failed status is reported whether or not its body parses
                        if (response.code >= 500) {
                            // A 5xx gives S500 whether or not its body parses; Gson returns null
                            // for a null input, so a 5xx with no body gives S500 too.
                            try {
                                client.gson.fromJson(body, CPSDKResponse::class.java)
                                throw NetworkException(false, "S500", body ?: response.message)
                            } catch (e: Exception) {
                                throw NetworkException(false, "S500", body ?: response.message)
                            }
                        }

                        // This test is reached only for codes below 500, so a timeout code gives
                        // its own number as the code string only in that range.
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

                        // The throw inside try is caught by the NetworkException clause and
                        // rethrown with the same details. A parseable body therefore yields C003
                        // with the body or the status message, while an unreadable body yields
                        // C003 with Gson's message.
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

                        if (Any::class == Unit::class || Any::class == String::class) {
                            Unit
                        } else {
                            // Unless client.gson is configured otherwise, parsing into Any uses
                            // Gson's generic handling: {"id":7} becomes a map from "id" to 7.0, an
                            // array becomes a list and a quoted string a String. A null body gives
                            // C002 and unreadable JSON gives C003.
                            body?.let {
                                try {
                                    client.gson.fromJson<Any>(it)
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

                    // Because success is called inside the try, a NetworkException or IOException
                    // thrown by the callback is also routed to callback.error. The return bypasses
                    // the error logging.
                    callback.success(
                        NetworkResult(
                            code = response.code,
                            body = responseBody
                        )
                    )
                    return
                } catch (e: NetworkException) {
                    // Exceptions other than NetworkException and IOException are not converted and
                    // leave onResponse.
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
     * This is the synchronous form of enqueue. It has no optional pre-check and no status-code log
     * line. An IOException from call.execute() reaches the caller as is, and each mapped failure
     * is thrown rather than reported.
     */
    override fun execute(): NetworkResult<Any> {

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

            if (Any::class == Unit::class || Any::class == String::class) {
                Unit
            } else {
                body?.let {
                    try {
                        client.gson.fromJson<Any>(it)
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
        // Only a 2xx status gets this far, because every failing status threw above.
        return NetworkResult(code = response.code, body = responseBody)
    }

    companion object {
        /**
         * This tag is shared by all log lines here, and sequence pairs each logged response with
         * its request.
         */
        const val TAG = "NETWORK"
    }
}
