/*
 * Adapts an OkHttp Call into a NetworkCall that yields CPSDKResponse, either asynchronously
 * through enqueue or synchronously through execute. Both paths read the body once and then apply
 * the same checks in the same order: connectivity, status of 500 or more, the client's
 * SESSION_TIMEOUT code, any other unsuccessful status, and finally Gson parsing of the success
 * body. Each failure becomes a NetworkException whose code is C001 to C004, S500 or the status
 * number, with the body or the status message as details. enqueue hands the outcome to the
 * callback, while execute returns it or throws.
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

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * sequence appears only in log lines, where it ties a response to its request. The nullable
 * checker is consulted before sending. The checker on apiClient is consulted after a response
 * arrives.
 */
class CustomerDataCall(private val call: Call, private val sequence: Int, private val internetConnectivityChecker: InternetConnectivityChecker?,
                       private val apiClient: CPApiClient) : NetworkCall<CPSDKResponse> {
    /**
     * Never throws to the caller; every outcome, including the early connectivity failure, is
     * delivered through exactly one callback.error or callback.success call.
     */
    override fun enqueue(callback: NetworkCallback<in CPSDKResponse>) {
        // If there is no internet available, return error response
        if (internetConnectivityChecker != null && !internetConnectivityChecker.hasInternetConnectivity()) {
            // The first argument is true only on this pre-send path; every error raised after a
            // request has gone out passes false.
            callback.error(
                    NetworkException(
                            true,
                            "C004",
                            internetConnectivityChecker.noInternetConnectivityMessage()
                    )
            )
            return
        }

        // OkHttp invokes onFailure or onResponse on its dispatcher thread, so the callback runs
        // there rather than on the caller's thread.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                FDLogger.d("NETWORK", "RESPONSE $sequence IOEXCEPTION: ${e.message}")
                // A null exception message becomes an empty string, so the details are never null
                // on this path.
                callback.error(NetworkException(false, "C001", e.message ?: ""))
            }

            override fun onResponse(call: Call, response: Response) {
                FDLogger.d("NETWORK", "RESPONSE $sequence CODE: ${response.code}")

                val code = response.code

                // NetworkException and a body-read IOException are caught below and delivered
                // through callback.error.
                try {
                    //region obtain body so we can give back the actual message if errors occur below
                    val body = response.body?.string()
                    // The body string is read a single time and reused by every later step,
                    // because an OkHttp body can be consumed only once; when it is null, the
                    // details fall back to response.message.
                    FDLogger.d("NETWORK", "RESPONSE $sequence BODY \n $body")
                    //endregion

                    // check for internet availability
                    if (!apiClient.internetConnectivityChecker.hasInternetConnectivity()) {
                        // This is a second connectivity check, made after the response arrives and
                        // using apiClient's checker. Losing connectivity mid-call still yields
                        // C004, with the body as details.
                        throw NetworkException(
                                false,
                                "C004",
                                body ?: response.message
                        )
                    }

                    // Check for server side issues
                    if (response.code >= 500) {
                        // A 5xx gives S500 whether or not its body parses as CPSDKResponse.
                        val errorResponse: CPSDKResponse?
                        try {
                            // The parse result is discarded, and either way an S500 is thrown. For
                            // example, a 503 with body "oops" gives S500 with details "oops".
                            errorResponse = apiClient.gson.fromJson(body, CPSDKResponse::class.java)
                            throw NetworkException(false, "S500", body ?: response.message)
                        } catch (e: Exception) {
                            throw NetworkException(false,
                                    "S500",
                                    body ?: response.message)
                        }
                    }

                    // This check is reached only for codes below 500, since larger codes have
                    // already thrown. The error code is the status number as text, for example
                    // "401".
                    if (response.code == apiClient.SESSION_TIMEOUT) {
                        val errorResponse: CPSDKResponse?
                        try {
                            errorResponse = apiClient.gson.fromJson(body, CPSDKResponse::class.java)
                            throw NetworkException(false, response.code.toString(), body ?: response.message)
                        } catch ( f: Exception) {
                            throw NetworkException(false, response.code.toString(), body ?: response.message)
                        }
                    }

                    //region unsuccessful response
                    if (!response.isSuccessful) {
                        // the parsed error body is not used; a failed status is reported whether or not it parses
                        try {
                            // The parse decides only the details. Valid JSON gives C003 with the
                            // body, through the NetworkException catch below. Unparseable JSON
                            // gives C003 with the parser's message.
                            val errorResponse = apiClient.gson.fromJson(
                                    body,
                                    ConnectPayErrorResponse::class.java
                            )
                            throw NetworkException(false, "C003", body ?: response.message)
                        } catch (e: NetworkException) {
                            // e.details here is the body, or the status message when there is no
                            // body, as set by the throw just above.
                            throw NetworkException(false,
                                    "C003",
                                    e.details
                            )
                        } catch (e: Exception) {
                            // A null parser message becomes an empty string.
                            throw NetworkException(false,
                                    "C003",
                                    e.message
                                            ?: ""
                            )
                        }

                    }
                    //endregion

                    //region success response
                    if (CPSDKResponse::class == Unit::class || CPSDKResponse::class == String::class) {
                        // Unit is returned without touching the body, so this branch cannot raise
                        // C002 or a parse error.
                        @Suppress("UNCHECKED_CAST")
                        val result = Unit as CPSDKResponse
                        callback.success(NetworkResult(code, result))
                    } else { // all other types, all non-Unit typed responses, all non-String typed responses
                        if (body == null) {  // successful response without a body
                            // A 2xx response with a null body is reported as C002 rather than
                            // passed on as a null result.
                            throw NetworkException(
                                    false,
                                    "C002",
                                    "response had no body"
                            )
                        } else {
                            val result: CPSDKResponse

                            try {
                                result = apiClient.gson.fromJson(body, CPSDKResponse::class.java)
                            } catch (j: Exception) {
                                // A success status whose body fails to parse as CPSDKResponse is
                                // reported with the same C003 code as an unsuccessful status.
                                throw NetworkException(
                                        false,
                                        "C003",
                                        j.message
                                                ?: ""
                                )
                            }

                            // Only here, or in the Unit branch, is success reported; reaching this
                            // line means every earlier check passed.
                            callback.success(NetworkResult(code, result))
                        }
                    }
                    //endregion

                } catch (e: NetworkException) {
                    // Every NetworkException raised in the checks above is logged with its code
                    // and details and then passed to callback.error.
                    FDLogger.d(
                            "NETWORK",
                            "RESPONSE $sequence EXCEPTION: ${e.code} ${e.details}"
                    )
                    callback.error(e)
                } catch (e: IOException) {
                    FDLogger.d("NETWORK", "RESPONSE $sequence IOEXCEPTION: ${e.message}")
                    // This catches an IOException from reading the body with string(), mapped to
                    // C001 just like a transport failure in onFailure.
                    callback.error(NetworkException(false, "C001", e.message ?: ""))
                }
            }
        })
    }

    /**
     * This is the blocking counterpart of enqueue. It makes no connectivity check before sending,
     * and an IOException from call.execute or from reading the body is not caught here, so it
     * reaches the caller unchanged.
     */
    override fun execute(): NetworkResult<CPSDKResponse> {
        // Blocks the calling thread until OkHttp returns a response or throws.
        val response = call.execute()

        val code = response.code

        try {
            //region obtain body so we can give back the actual message if errors occur below
            val body = response.body?.string()
            FDLogger.d("NETWORK", "RESPONSE $sequence BODY \n $body")
            //endregion

            // check for internet availability
            if (!apiClient.internetConnectivityChecker.hasInternetConnectivity()) {
                // Connectivity lost after the response gives C004 with the body, matching enqueue.
                throw NetworkException(
                        false,
                        "C004",
                        body ?: response.message
                )
            }

            // Check for server side issues
            if (response.code >= 500) {
                val errorResponse: CPSDKResponse?
                try {
                    errorResponse = apiClient.gson.fromJson(body, CPSDKResponse::class.java)
                    // The result is S500 regardless of whether the body parses.
                    throw NetworkException(false, "S500", body ?: response.message)
                } catch (e: Exception) {
                    throw NetworkException(
                            false,
                            "S500",
                            body ?: response.message
                    )
                }
            }

            if (response.code == apiClient.SESSION_TIMEOUT) {
                val errorResponse: CPSDKResponse?
                try {
                    errorResponse = apiClient.gson.fromJson(body, CPSDKResponse::class.java)
                    // The error code is the status number as text, as in enqueue.
                    throw NetworkException(false, response.code.toString(), body ?: response.message)
                } catch ( f: Exception) {
                    throw NetworkException(false, response.code.toString(), body ?: response.message)
                }
            }

            //region unsuccessful response
            if (!response.isSuccessful) {
                // the parsed error body is not used; a failed status is reported whether or not it parses
                try {
                    val errorResponse = apiClient.gson.fromJson(
                            body,
                            ConnectPayErrorResponse::class.java
                    )
                    // The thrown exception is caught by the NetworkException clause below and
                    // rethrown with the same details.
                    throw NetworkException(false, "C003", body ?: response.message)
                } catch (e: NetworkException) {
                    throw NetworkException(false,
                            "C003",
                            e.details
                    )
                } catch (e: Exception) {
                    throw NetworkException(false,
                            "C003",
                            e.message
                                    ?: ""
                    )
                }

            }
            //endregion

            //region success response
            val result: CPSDKResponse = if (CPSDKResponse::class == Unit::class || CPSDKResponse::class == String::class) {
                @Suppress("UNCHECKED_CAST")
                Unit as CPSDKResponse
            } else { // all other types, all non-Unit typed responses, all non-String typed responses
                if (body == null) { // successful response without a body
                    // The result is C002 for a success status without a body.
                    throw NetworkException(
                            false,
                            "C002",
                            "response had no body"
                    )
                } else {
                    try {
                        apiClient.gson.fromJson(body, CPSDKResponse::class.java)
                    } catch (j: Exception) {
                        // The result is C003 with the parser's message, or an empty string when
                        // that message is null.
                        throw NetworkException(false,
                                "C003",
                                j.message
                                        ?: "")
                    }
                }
            }
            //endregion
            return NetworkResult(code, result)
        } catch (e: NetworkException) {
            // NetworkException is rethrown unchanged, so callers see the same codes that enqueue
            // would pass to callback.error.
            throw e
        }
    }
}
