/*
 * Turns one prepared OkHttp call for the token endpoint into either a NetworkResult of
 * TokenResponse or a NetworkException. enqueue delivers the outcome to a callback, and execute
 * returns it or throws. Both paths read the body once and write [redacted] in its place in the
 * body log line. They then check connectivity, a 5xx status, the client's SESSION_TIMEOUT status,
 * any other failed status and lastly the JSON parse, and the first failing check picks the error
 * code. enqueue parses with TokenRetryTypeToken and execute with TokenTypeToken; both are
 * TypeToken<TokenResponse>, so the two paths yield the same type.
 */
package com.obrelia.cpsdk.singleton

import com.obrelia.cpsdk.CPSDKResponse
import com.obrelia.cpsdk.ConnectPayErrorResponse
import com.obrelia.cpsdk.TokenResponse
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
 * TokenNetworkCall
 *
 * token call response handling
 *
 */
internal class TokenNetworkCall(
        private val call: Call,
        private val sequence: Int,
        private val internetConnectivityChecker: InternetConnectivityChecker?,
        private val client: CPApiClient
) : NetworkCall<TokenResponse> {

    /**
     * The pre-send connectivity check runs only when a checker was given. With null the call is
     * always enqueued, and the result later arrives on an OkHttp worker thread.
     */
    override fun enqueue(callback: NetworkCallback<in TokenResponse>) {
        internetConnectivityChecker.let {
            if (it != null && !it.hasInternetConnectivity())
                // In this file only this path passes true as the first NetworkException argument,
                // and the token request is not sent at all.
                callback.error(NetworkException(true, "C004", it.noInternetConnectivityMessage()))
            else
                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        FDLogger.d("NETWORK", "RESPONSE $sequence IOEXCEPTION: ${e.message}")
                        // Transport failures before any response, such as a refused connection,
                        // become C001 with the exception message, or an empty string when it is
                        // null.
                        callback.error(NetworkException(false, "C001", e.message?:""))
                    }

                    override fun onResponse(call: Call, response: Response) {
                        FDLogger.d("NETWORK", "RESPONSE $sequence CODE: ${response.code}")
                        try {
                            // OkHttp lets the body be read only once, so its text is kept for all
                            // later checks. When it is null, response.message becomes the
                            // detail.
                            val responseBody = response.body?.string()
                            // the body carries the token, so it is not written to the log
                            FDLogger.d("NETWORK", "RESPONSE $sequence BODY \n [redacted]")

                            // This second check uses the client's checker, not the constructor
                            // one, so it runs even when no checker was passed in, and it can
                            // reject a 200 as C004.
                            if (!client.internetConnectivityChecker.hasInternetConnectivity())
                                throw NetworkException(false,
                                        "C004",
                                    responseBody?:response.message)

                            // A 5xx becomes S500 whether or not its body parses as CPSDKResponse.
                            if (response.code >= 500) {
                                // Parse success and failure end alike: the catch also takes the
                                // NetworkException thrown inside the try, so a 500 with body
                                // "down" becomes S500 with detail "down".
                                try {
                                    val gate = client.gson.fromJson(responseBody, CPSDKResponse::class.java)
                                    throw NetworkException(false, "S500", responseBody?:response.message)
                                } catch (e: Exception) {
                                    throw NetworkException(false,
                                            "S500",
                                        responseBody?:response.message)
                                }
                            }
                            // Only statuses below 500 can get here, so a SESSION_TIMEOUT match is
                            // reported under the status number as its code, for example "401" if
                            // the client's value were 401.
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
                            if (!response.isSuccessful) {
                                // Any status outside 200..299 that passed the checks above lands
                                // here, for example 400, 404 or a 3xx.
                                try {
                                    // a body parsed as an error response is reported with its text as the detail
                                    client.gson.fromJson(responseBody, ConnectPayErrorResponse::class.java)
                                    throw NetworkException(false, "C003", responseBody?:response.message)
                                } catch (e: NetworkException) {
                                    // This catch receives the C003 thrown two lines above and
                                    // throws it again with the same details, so a JSON error body
                                    // keeps its full text as the detail.
                                    throw NetworkException(false, "C003", e.details)
                                } catch (e: Exception) {
                                    // When Gson cannot read the body, the detail becomes the
                                    // parser's message instead of the body, or an empty string
                                    // when that message is null.
                                    throw NetworkException(false, "C003", e.message?:"")
                                }
                            }
                            // Only success statuses reach here. A present body is parsed into
                            // TokenResponse, and a null body gives C002.
                            val data =
                                if (TokenResponse::class == Unit::class || TokenResponse::class == String::class) {
                                    Unit as TokenResponse
                                } else if (responseBody != null) {
                                    try {
                                        client.gson.fromJson<TokenResponse>(responseBody, TokenRetryTypeToken().type)
                                    } catch (e: Exception) {
                                        // A 200 whose body is not valid TokenResponse JSON is
                                        // C003, the same code as a rejected status.
                                        throw NetworkException(false, "C003", e.message?:"")
                                    }
                                } else {
                                    throw NetworkException(false, "C002", "response had no body")
                                }
                            callback.success(NetworkResult(response.code, data))
                        } catch (e: NetworkException) {
                            // Every NetworkException from the checks above, whatever its code, is
                            // logged with its code and details and then passed to the callback.
                            FDLogger.d("NETWORK",
                                    "RESPONSE $sequence EXCEPTION: ${e.code} ${e.details}")
                            callback.error(e)
                        } catch (e: IOException) {
                            FDLogger.d("NETWORK", "RESPONSE $sequence IOEXCEPTION: ${e.message}")
                            // Reading the body with string() can fail partway; that IOException is
                            // mapped to C001, the same as a failure before any response.
                            callback.error(NetworkException(false, "C001", e.message?:""))
                        }
                    }
                })

        }
    }

    /**
     * Runs the request synchronously on the calling thread. It has no pre-send connectivity check,
     * and it reports each failure by throwing instead of through a callback.
     */
    override fun execute(): NetworkResult<TokenResponse> {
        // IOExceptions from sending or from reading the body are not caught in this method, so
        // they reach the caller without being turned into C001.
        val response: Response = call.execute()

        val responseBody = response.body?.string()
        // the body carries the token, so it is not written to the log
        FDLogger.d("NETWORK", "RESPONSE $sequence BODY \n [redacted]")

        if (!client.internetConnectivityChecker.hasInternetConnectivity())
                        throw NetworkException(false, "C004",
                            responseBody?:response.message)

        // The checks keep the same order as in enqueue, so a given response yields the same error
        // code on either path.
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

        val data = if (TokenResponse::class == Unit::class || TokenResponse::class == String::class) {
            Unit as TokenResponse
        } else if (responseBody != null) {
            try {
                // TokenTypeToken here and TokenRetryTypeToken in enqueue both describe
                // TokenResponse, so a given body parses the same way on both paths.
                client.gson.fromJson<TokenResponse>(responseBody, TokenTypeToken().type)
            } catch (e: Exception) {
                throw NetworkException(false, "C003", e.message?:"")
            }
        } else {
            throw NetworkException(false,"C002", "response had no body")
        }

        return NetworkResult(response.code, data)
    }
}
