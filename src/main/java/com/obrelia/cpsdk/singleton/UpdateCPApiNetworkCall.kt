/*
 * Wraps an OkHttp Call so callers get either a NetworkResult<CPSDKResponse> or a NetworkException
 * carrying a short code string. enqueue first consults the optional connectivity checker and fails
 * fast. Otherwise it hands the call to OkHttp and ends every outcome in exactly one callback.error
 * or callback.success. execute runs the same response checks on the calling thread and throws
 * instead. Both paths test the response in a fixed order: connectivity lost (C004), status 500 and
 * up (S500), client.SESSION_TIMEOUT (the status itself), any other non-2xx (C003), then body
 * parsing (C002 for no body, C003 for bad JSON).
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
import com.github.salomonbrys.kotson.isWildcard
import com.github.salomonbrys.kotson.removeTypeWildcards
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import java.io.IOException
import java.lang.reflect.ParameterizedType

/**
 * OkHttp lets each Call run only once, so an instance supports a single enqueue or a single
 * execute, never both.
 */
class UpdateCPApiNetworkCall(
    private val call: Call,
    private val sequence: Int,
    private val internetConnectivityChecker: InternetConnectivityChecker?,
    private val client: CPApiClient
) : NetworkCall<CPSDKResponse> {

    override fun enqueue(callback: NetworkCallback<in CPSDKResponse>) {
        // The constructor's checker is nullable; when it is null this pre-send check is skipped
        // and the request always goes to OkHttp. This is the only NetworkException in the class
        // built with true as its first argument.
        internetConnectivityChecker?.let {
            if (!it.hasInternetConnectivity()) {
                callback.error(
                    NetworkException(
                        true,
                        "C004",
                        it.noInternetConnectivityMessage()
                    )
                )
                // Returning here means call is never enqueued, so neither OkHttp callback fires
                // for this attempt.
                return
            }
        }

        call.enqueue(object : okhttp3.Callback {
            // OkHttp reports transport failures here, such as timeouts or refused connections; a
            // null e.message gives empty details.
            override fun onFailure(call: Call, e: IOException) {
                FDLogger.d("NETWORK", "RESPONSE $sequence IOEXCEPTION: ${e.message}")
                // We have an exception that's not an HTTP 4xx or 5xx response.
                callback.error(NetworkException(false, "C001", e.message ?: ""))
            }

            // OkHttp invokes this on one of its dispatcher threads, so callback.success and
            // callback.error run on that thread too.
            override fun onResponse(call: Call, response: okhttp3.Response) {
                FDLogger.d("NETWORK", "RESPONSE $sequence CODE: ${response.code}")
                // Each catch below assigns networkException exactly once, and the success path
                // returns before it is read, which satisfies Kotlin's definite assignment for
                // these vals.
                val networkException: NetworkException
                val code: Int
                val bodyString: String?
                try {
                    code = response.code
                    // The body can be read only once, and string() also closes it. An IOException
                    // from the read is turned into C001 by the catch at the bottom.
                    bodyString = response.body?.string()
                    FDLogger.d("NETWORK", "RESPONSE $sequence BODY \n $bodyString")

                    // First check for loss of connectivity
                    if (!client.internetConnectivityChecker.hasInternetConnectivity()) {
                        // This test runs after the body is read and uses
                        // client.internetConnectivityChecker, not the nullable one passed in, so
                        // it applies even when the pre-send check was skipped.
                        throw NetworkException(false, "C004", bodyString ?: response.message)
                    }

                    // Check that we didn't get a 5xx response
                    if (response.code >= 500) {
                        // A 5xx becomes S500 whether or not its body parses as CPSDKResponse, with
                        // the status message standing in for a missing body.
                        try {
                            // Whether fromJson succeeds or throws, the result is the same S500:
                            // the throw below is caught by catch(Exception) and replaced with an
                            // identical exception. Example: a 503 with no body gives S500 with
                            // details from response.message.
                            client.gson.fromJson(bodyString, CPSDKResponse::class.java)
                            throw NetworkException(false, "S500", bodyString ?: response.message)
                        } catch (e: Exception) {
                            throw NetworkException(false, "S500", bodyString ?: response.message)
                        }
                    }
                    // A session timeout always fails the request with the HTTP code
                    if (response.code == client.SESSION_TIMEOUT) {
                        // This test follows the 5xx test, so a SESSION_TIMEOUT value of 500 or
                        // more would already have produced S500. The code string is
                        // response.code.toString(), numeric rather than a C or S code.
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
                        // Any status outside 200..299 that got this far lands here. A parsed
                        // ConnectPayErrorResponse is discarded: the throw below is caught by the
                        // NetworkException clause and rethrown with the same details, the raw
                        // body. Only a Gson failure changes the details, to its message. Example:
                        // a 400 with no body makes fromJson return null, so details become
                        // response.message.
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
                    val body: CPSDKResponse = if (CPSDKResponse::class == Unit::class || CPSDKResponse::class == String::class) {
                        // This branch runs only if CPSDKResponse is Unit or String; for any other
                        // type the body is parsed in the else branch.
                        Unit as CPSDKResponse
                    } else {
                        // A null body string gives C002, while an empty string still goes on to
                        // Gson.
                        if (bodyString == null) {
                            throw NetworkException(false, "C002", "response had no body")
                        }
                        try {
                            // The anonymous TypeToken subclass captures the full static type. For
                            // a non-generic class the result is a plain Class, so the
                            // ParameterizedType branch is skipped and the type goes through
                            // removeTypeWildcards.
                            val type = object : TypeToken<CPSDKResponse>() {}.type
                            val resultType =
                                if (type is ParameterizedType && type.isWildcard()) type.rawType else removeTypeWildcards(
                                    type
                                )
                            // Any exception Gson throws while mapping the JSON is rewrapped as
                            // C003 carrying its message.
                            client.gson.fromJson(bodyString, resultType)
                        } catch (e: Exception) {
                            throw NetworkException(false, "C003", e.message ?: "")
                        }
                    }

                    // success is called inside the try, so a NetworkException or IOException
                    // thrown by the callback itself would also reach the error path below.
                    callback.success(NetworkResult(code, body))
                    return
                } catch (e: NetworkException) {
                    // NetworkException and a body-read IOException are turned into an error
                    // callback.
                    networkException = e
                } catch (e: IOException) {
                    // Reading the body shares code C001 with the transport failures reported in
                    // onFailure.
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
     * Blocks the calling thread and skips the pre-send connectivity check. Failures are thrown to
     * the caller rather than reported through a callback. IOExceptions from call.execute() or from
     * reading the body are not caught, so they reach the caller as IOException rather than as
     * C001.
     */
    override fun execute(): NetworkResult<CPSDKResponse> {
        val response = call.execute()
        val code: Int = response.code
        val bodyString: String? = response.body?.string()
        FDLogger.d("NETWORK", "RESPONSE $sequence BODY \n $bodyString")

        // First check for loss of connectivity
        if (!client.internetConnectivityChecker.hasInternetConnectivity()) {
            // The checks from here on mirror onResponse in the same order, and the first failing
            // test decides the code.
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
            // As in onResponse, a successful parse still yields C003 with the raw body, and only a
            // Gson failure puts its message in the details.
            try {
                client.gson.fromJson(bodyString, ConnectPayErrorResponse::class.java)
                throw NetworkException(false, "C003", bodyString ?: response.message)
            } catch (connectPayException: NetworkException) {
                throw NetworkException(false, "C003", connectPayException.details)
            } catch (e: Exception) {
                throw NetworkException(false, "C003", e.message ?: "")
            }
        }
        // Parse the successful response.
        val body: CPSDKResponse = if (CPSDKResponse::class == Unit::class || CPSDKResponse::class == String::class) {
            Unit as CPSDKResponse
        } else {
            if (bodyString == null) {
                // Unlike the non-2xx checks, this C002 is thrown only for a 2xx status whose body
                // string is null.
                throw NetworkException(false, "C002", "response had no body")
            }
            try {
                val type = object : TypeToken<CPSDKResponse>() {}.type
                val resultType =
                    if (type is ParameterizedType && type.isWildcard()) type.rawType else removeTypeWildcards(
                        type
                    )
                client.gson.fromJson(bodyString, resultType)
            } catch (e: Exception) {
                throw NetworkException(false, "C003", e.message ?: "")
            }
        }
        // code is read before the body is parsed, so the result carries the exact HTTP status,
        // such as 200 or 204.
        return NetworkResult(code, body)
    }
}
