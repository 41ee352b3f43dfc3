/*
 * Turns one prepared OkHttp call for the pages endpoint into either a NetworkResult of
 * AllPagesResponse or a NetworkException. enqueue delivers the outcome to a callback, and execute
 * returns it or throws. Both paths read the body text once and then check, in this order,
 * connectivity, a 5xx status, the client's SESSION_TIMEOUT status, any other failed status, and
 * finally the JSON parse with AllPagesTypeToken. The first check that fails decides the error
 * code. The client supplies the Gson instance, the SESSION_TIMEOUT value and the connectivity
 * checker used after the response has arrived.
 */
package com.obrelia.cpsdk.singleton

import com.obrelia.cpsdk.AllPagesResponse
import com.obrelia.cpsdk.CPSDKResponse
import com.obrelia.cpsdk.ConnectPayErrorResponse
import com.obrelia.util.network.InternetConnectivityChecker
import com.obrelia.util.network.NetworkCall
import com.obrelia.util.network.NetworkCallback
import com.obrelia.util.network.NetworkException
import com.obrelia.util.network.NetworkResult
import com.obrelia.util.utils.FDLogger
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * GetPagesNetworkCall
 *
 * Pages call response handling
 *
 */
internal class GetPagesNetworkCall(
        private val call: Call,
        private val sequence: Int,
        private val internetConnectivityChecker: InternetConnectivityChecker?,
        private val client: CPApiClient
) : NetworkCall<AllPagesResponse> {

    /**
     * Connectivity is checked before sending only when a checker was passed in; with null the
     * request is always enqueued. OkHttp then runs onFailure or onResponse on its own worker
     * thread, so the callback cannot assume it is on the caller's thread.
     */
    override fun enqueue(callback: NetworkCallback<in AllPagesResponse>) {
        internetConnectivityChecker.let {
            if (it != null && !it.hasInternetConnectivity())
                // In this file only this path builds a NetworkException with true as the first
                // argument, and the request is never sent here.
                callback.error(NetworkException(true, "C004", it.noInternetConnectivityMessage()))
            else
                call.enqueue(object : Callback {
                    // A transport failure arrives here with no response at all and is reported as
                    // C001 with the exception message, or an empty string when that message is
                    // null.
                    override fun onFailure(call: Call, e: IOException) {
                        FDLogger.d("NETWORK", "RESPONSE $sequence IOEXCEPTION: ${e.message}")
                        callback.error(NetworkException(false, "C001", e.message?:""))
                    }

                    override fun onResponse(call: Call, response: Response) {
                        FDLogger.d("NETWORK", "RESPONSE $sequence CODE: ${response.code}")
                        try {
                            // OkHttp lets the body be read only once, so its text is kept and
                            // reused by every check below. It is null when the response has no
                            // body, and the checks then fall back to response.message as the
                            // detail.
                            val responseBody = response.body?.string()
                            FDLogger.d("NETWORK", "RESPONSE $sequence BODY \n $responseBody")

                            // Connectivity is checked again after the response, this time through
                            // the client's own checker. A loss then turns even a 200 into C004,
                            // with the body text or status message as the detail.
                            if (!client.internetConnectivityChecker.hasInternetConnectivity())
                                throw NetworkException(false,
                                        "C004",
                                    responseBody?:response.message)
                            // A 5xx becomes S500 whether or not its body parses as CPSDKResponse.
                            if (response.code >= 500) {
                                // Whether the body parses or not, both branches end in the same
                                // S500, because the catch also takes the NetworkException thrown
                                // inside the try; a 503 with body "busy" gives S500 with detail
                                // "busy".
                                try {
                                    val gate = client.gson.fromJson(responseBody, CPSDKResponse::class.java)
                                    throw NetworkException(false, "S500", responseBody?:response.message)
                                } catch (e: Exception) {
                                    throw NetworkException(false,
                                            "S500",
                                        responseBody?:response.message)
                                }
                            }
                            // Because 5xx statuses are handled first, this branch reports
                            // SESSION_TIMEOUT under its own numeric code only when that value is
                            // below 500; the code string is the status number itself.
                            if (response.code == client.SESSION_TIMEOUT)
                                try {
                                    val gate = client.gson.fromJson(responseBody, CPSDKResponse::class.java)
                                    throw NetworkException(false,
                                            response.code.toString(),
                                        responseBody?:response.message)
                                }
                                catch (e:Exception)
                                {
                                    throw NetworkException(false,
                                            response.code.toString(),
                                        responseBody?:response.message)
                                }

                            // A failed status is rejected here with C003, whether or not its body
                            // parses as ConnectPayErrorResponse.
                            if (!response.isSuccessful)
                                try {
                                    // a body parsed as an error response is reported with its text as the detail
                                    client.gson.fromJson(responseBody, ConnectPayErrorResponse::class.java)
                                    throw NetworkException(false, "C003", responseBody?:response.message)
                                } catch (e: NetworkException) {
                                    // The C003 thrown just above is caught here and thrown again
                                    // with the same details, so a 404 whose body is a JSON object
                                    // keeps that body text as its detail.
                                    throw NetworkException(false, "C003", e.details)
                                } catch (e: Exception) {
                                    // A body Gson cannot read, such as plain HTML, instead gets
                                    // the parser's message as the detail, or an empty string when
                                    // there is none.
                                    throw NetworkException(false, "C003", e.message?:"")
                                }

                            // From here on the status is in 200..299. The Unit/String branch
                            // applies only when the response type is one of those. Otherwise a
                            // present body is parsed with AllPagesTypeToken, and a missing one
                            // gives C002.
                            val data =
                                if (AllPagesResponse::class == Unit::class || AllPagesResponse::class == String::class) {
                                    Unit as AllPagesResponse
                                } else if (responseBody != null) {
                                    try {
                                        client.gson.fromJson<AllPagesResponse>(responseBody, AllPagesTypeToken().type)
                                    } catch (e: Exception) {
                                        // A malformed success body is reported under C003, the
                                        // same code as a rejected status, with the parser's
                                        // message as the detail.
                                        throw NetworkException(false, "C003", e.message?:"")
                                    }
                                } else {
                                    throw NetworkException(false, "C002", "response had no body")
                                }
                            callback.success(NetworkResult(response.code, data))
                        } catch (e: NetworkException) {
                            FDLogger.d("NETWORK",
                                    "RESPONSE $sequence EXCEPTION: ${e.code} ${e.details}")
                            callback.error(e)
                        } catch (e: IOException) {
                            FDLogger.d("NETWORK", "RESPONSE $sequence IOEXCEPTION: ${e.message}")
                            callback.error(NetworkException(false, "C001", e.message?:""))
                        }
                    }
                })

        }
    }

    /**
     * Blocks the calling thread until the response arrives. Unlike enqueue, it does no
     * connectivity check before sending, and it reports every failure by throwing rather than
     * through a callback.
     */
    override fun execute(): NetworkResult<AllPagesResponse> {
        // An IOException from sending, or from reading the body below, is not caught in this
        // method and reaches the caller as it is, not as C001.
        val response: Response = call.execute()

        val responseBody = response.body?.string()
        FDLogger.d("NETWORK", "RESPONSE $sequence BODY \n $responseBody")

        if (!client.internetConnectivityChecker.hasInternetConnectivity())
                        throw NetworkException(false, "C004",
                            responseBody?:response.message)
        // Same order as in enqueue, so the code thrown for a given response matches what the
        // asynchronous path would report.
        if (response.code >= 500) {
            try {
                // parsed or not, a 5xx throws S500
                val gate = client.gson.fromJson(responseBody, CPSDKResponse::class.java)
                throw NetworkException(false, "S500", responseBody?:response.message)
            } catch (e: Exception) {
                throw NetworkException(false, "S500",
                    responseBody?:response.message)
            }
        }
        if (response.code == client.SESSION_TIMEOUT)
            try {
                val gate = client.gson.fromJson(responseBody, CPSDKResponse::class.java)
                throw NetworkException(false, response.code.toString(),
                    responseBody?:response.message)
            }
            catch (e:Exception)
            {
                throw NetworkException(false, response.code.toString(),
                    responseBody?:response.message)
            }

        if (!response.isSuccessful)
            try {
                // a body parsed as an error response is reported with its text as the detail
                client.gson.fromJson(responseBody, ConnectPayErrorResponse::class.java)
                throw NetworkException(false, "C003", responseBody?:response.message)
            } catch (e: NetworkException) {
                throw NetworkException(false, "C003", e.details)
            } catch (e: Exception) {
                throw NetworkException(false, "C003", e.message?:"")
            }

        val data = if (AllPagesResponse::class == Unit::class || AllPagesResponse::class == String::class) {
            Unit as AllPagesResponse
        } else if (responseBody != null) {
            try {
                client.gson.fromJson<AllPagesResponse>(responseBody, AllPagesTypeToken().type)
            } catch (e: Exception) {
                throw NetworkException(false, "C003", e.message?:"")
            }
        } else {
            // A success status with no body object is C002; an empty-string body is not null, so
            // it goes to the parser instead.
            throw NetworkException(false,"C002", "response had no body")
        }

        return NetworkResult(response.code, data)
    }
}
