/*
 * Sends the locally kept service log to a remote endpoint and turns OkHttp responses into typed
 * results or NetworkException errors. sendLog reads the log and encrypts it with a fresh AES key
 * and IV. It then encrypts that key and IV with an RSA public key and posts all three through
 * postLogApi. postLogApi builds the POST request and hands it to create, which logs it and returns
 * a NetworkCall that runs either through a callback or synchronously. Both paths check the status
 * code in the same order: 5xx first, then the session-timeout code, then any other failure, then
 * parsing a successful body.
 */
package com.pridalia.cpservicelog.network

import com.obrelia.util.network.InternetConnectivityChecker
import com.obrelia.util.network.NetworkCall
import com.obrelia.util.network.NetworkCallback
import com.obrelia.util.network.NetworkException
import com.obrelia.util.network.NetworkResult
import com.obrelia.util.network.bodyToString
import com.obrelia.util.network.toJsonRequestBody
import com.obrelia.util.utils.FDLogger
import com.pridalia.cpservicelog.AesEncryptedRequestPayload
import com.pridalia.cpservicelog.CPSDKResponse
import com.pridalia.cpservicelog.CPServiceLogger
import com.obrelia.cpsdk.ConnectPayErrorResponse
import com.obrelia.cpsdk.Crypto
import com.pridalia.cpservicelog.API_KEY
import com.pridalia.cpservicelog.ENVIRONMENT
import com.pridalia.cpservicelog.PUBLIC_KEY
import com.pridalia.cpservicelog.TOKEN_ID
import com.pridalia.cpservicelog.b24EncodeToString
import com.pridalia.cpservicelog.getCipher
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson

import java.io.IOException
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class CPApiClient {

    /**
     * Shared counter that gives each request from create a sequence number, starting at 1, so its
     * request and response log lines can be matched; being atomic, concurrent calls still get
     * distinct numbers.
     */
    private val atomicInteger = AtomicInteger()
    /**
     * Status code singled out as a session timeout and checked before the generic failure branch.
     * For example, 401 with body "x" fails with code "401" and details "x". Changing it changes
     * which status takes that branch.
     */
    var SESSION_TIMEOUT = 401

    // Logs the request and wraps it in a NetworkCall that maps error responses to NetworkException
    private inline fun <reified T : Any> create(builder: Request.Builder): NetworkCall<T> {
        val gson = Gson()
        val client = getProdClient()
        val connectivityChecker = object : InternetConnectivityChecker {
            override fun hasInternetConnectivity(): Boolean {
                return true
            }

            override fun noInternetConnectivityMessage(): String {
                return "No Internet Connectivity"
            }
        }
        // Taken once per create call, so every log line for this request and its response carries
        // the same number.
        val sequence = atomicInteger.incrementAndGet()
        val request = builder.build()
        FDLogger.d("NETWORK", "REQUEST $sequence URL: ${request.url}")
        FDLogger.d("NETWORK", "REQUEST $sequence HEADERS: ${request.headers.toMultimap().entries}")
        FDLogger.d("NETWORK", "REQUEST $sequence METHOD: ${request.method}")
        FDLogger.d("NETWORK", "REQUEST $sequence BODY:")
        FDLogger.json("NETWORK", request.bodyToString())
        // The OkHttp Call is made once and shared by enqueue and execute, so the returned
        // NetworkCall can run only once; OkHttp throws IllegalStateException if a Call is executed
        // twice.
        val call = client.newCall(request)
        return object : NetworkCall<T> {
            override fun enqueue(callback: NetworkCallback<in T>) {
                // When the checker reports no connectivity, the request is never sent and the
                // callback gets C004, whose first argument is true, unlike the other errors built
                // here.
                if (connectivityChecker?.hasInternetConnectivity() == false) {
                    callback.error(
                        NetworkException(
                            true,
                            "C004",
                            connectivityChecker.noInternetConnectivityMessage()
                        )
                    )
                    return
                }
                call.enqueue(object : Callback {
                    // Transport failures such as timeouts or unreachable hosts surface as C001,
                    // with an empty string when the exception has no message.
                    override fun onFailure(call: Call, e: IOException) {
                        FDLogger.d("NETWORK", "RESPONSE $sequence IOEXCEPTION: ${e.message}")
                        callback.error(
                            NetworkException(
                                false, "C001", e.message
                                    ?: ""
                            )
                        )
                    }

                    override fun onResponse(call: Call, response: Response) {
                        FDLogger.d("NETWORK", "RESPONSE $sequence CODE: ${response.code}")
                        try {
                            val code = response.code
                            // An OkHttp body can be read only once, so it is captured here and
                            // reused for logging, error details and parsing.
                            val bodyString = response.body?.string()
                            FDLogger.d(
                                "NETWORK",
                                "RESPONSE $sequence BODY \n $bodyString"
                            )
                            // A 5xx becomes S500 whether or not its body parses as CPSDKResponse,
                            // with the raw body or, if there is none, the status message.
                            if (response.code >= 500) {
                                try {
                                    gson.fromJson(bodyString, CPSDKResponse::class.java)
                                    throw NetworkException(false, "S500", bodyString ?: response.message)
                                } catch (e: Exception) {
                                    throw NetworkException(
                                        false,
                                        "S500",
                                        bodyString ?: response.message
                                    )
                                }
                            }
                            // Reached only for codes below 500, so the 5xx branch wins even if
                            // SESSION_TIMEOUT is set to a 5xx value; either way the error carries
                            // the status as a string and the raw body, or the status message when
                            // there is no body.
                            if (response.code == SESSION_TIMEOUT) {
                                try {
                                    gson.fromJson(bodyString, CPSDKResponse::class.java)
                                    throw NetworkException(
                                        false,
                                        response.code.toString() + "",
                                        bodyString ?: response.message
                                    )
                                } catch (e: Exception) {
                                    throw NetworkException(
                                        false,
                                        response.code.toString() + "",
                                        bodyString ?: response.message
                                    )
                                }
                            }
                            // Any other non-2xx code, for example 404: if the body cannot be
                            // parsed as ConnectPayErrorResponse the error is C003 with the parse
                            // message, otherwise it falls through to an error coded "404" with the
                            // raw body.
                            if (!response.isSuccessful) {
                                try {
                                    gson.fromJson(bodyString, ConnectPayErrorResponse::class.java)
                                } catch (e: NetworkException) {
                                    throw NetworkException(false, "C003", e.details)
                                } catch (e: Exception) {
                                    throw NetworkException(false, "C003", e.message ?: "")
                                }
                                throw NetworkException(
                                    false,
                                    response.code.toString() + "",
                                    bodyString ?: response.message
                                )
                            }
                            val body: T = if (T::class == Unit::class || T::class == String::class) {
                                Unit as T
                            } else {
                                // Any other result type needs a body: a missing one fails as C002,
                                // and JSON that Gson cannot map to T fails as C003.
                                bodyString ?: throw NetworkException(
                                    false,
                                    "C002",
                                    "response had no body"
                                )
                                try {
                                    // The reified kotson fromJson builds a type token for T, so
                                    // generic types such as lists keep their element type when
                                    // parsed.
                                    gson.fromJson<T>(bodyString)
                                } catch (e: Exception) {
                                    throw NetworkException(false, "C003", e.message ?: "")
                                }
                            }
                            callback.success(NetworkResult(code, body))
                        } catch (e: NetworkException) {
                            // Errors thrown by the branches above are logged with their code and
                            // details and passed to the callback, and an IOException while reading
                            // the body becomes C001.
                            FDLogger.d(
                                "NETWORK",
                                "RESPONSE $sequence EXCEPTION: ${e.code} ${e.details}"
                            )
                            callback.error(e)
                        } catch (e: IOException) {
                            FDLogger.d("NETWORK", "RESPONSE $sequence IOEXCEPTION: ${e.message}")
                            callback.error(NetworkException(false, "C001", e.message ?: ""))
                        }
                    }
                })
            }

            // Blocks the calling thread and reports failures by throwing NetworkException instead
            // of calling a callback. It has no connectivity check, and an IOException from
            // call.execute reaches the caller unwrapped.
            override fun execute(): NetworkResult<T> {
                val response = call.execute()
                val code = response.code
                val bodyString = response.body?.string()
                FDLogger.d(
                    "NETWORK",
                    "RESPONSE $sequence BODY \n $bodyString"
                )

                // Same order as in onResponse: 5xx becomes S500, then the session-timeout code,
                // then other failures, each thrown straight to the caller.
                if (response.code >= 500) {
                    try {
                        gson.fromJson(bodyString, CPSDKResponse::class.java)
                        throw NetworkException(false, "S500", bodyString ?: response.message)
                    } catch (e: Exception) {
                        throw NetworkException(
                            false,
                            "S500",
                            bodyString ?: response.message
                        )
                    }
                }
                if (response.code == SESSION_TIMEOUT) {
                    try {
                        gson.fromJson(bodyString, CPSDKResponse::class.java)
                        throw NetworkException(
                            false,
                            response.code.toString() + "",
                            bodyString ?: response.message
                        )
                    } catch (e: Exception) {
                        throw NetworkException(
                            false,
                            response.code.toString() + "",
                            bodyString ?: response.message
                        )
                    }
                }
                if (!response.isSuccessful) {
                    try {
                        gson.fromJson(bodyString, ConnectPayErrorResponse::class.java)
                    } catch (e: NetworkException) {
                        throw NetworkException(false, "C003", e.details)
                    } catch (e: Exception) {
                        throw NetworkException(false, "C003", e.message ?: "")
                    }
                    throw NetworkException(
                        false,
                        response.code.toString() + "",
                        bodyString ?: response.message
                    )
                }
                val body: T = if (T::class == Unit::class || T::class == String::class) {
                    Unit as T
                } else {
                    // Bound to json so the null check and the parse share one non-null value.
                    val json = bodyString ?: throw NetworkException(
                        false,
                        "C002",
                        "response had no body"
                    )
                    try {
                        gson.fromJson<T>(json)
                    } catch (e: Exception) {
                        throw NetworkException(false, "C003", e.message ?: "")
                    }
                }
                return NetworkResult(code, body)
            }
        }
    }

    /**
     * The URL is plain concatenation of hostname and endpoint. Requests carry the API key, a
     * Timestamp in epoch milliseconds taken at build time, a bearer client token and
     * Crypto.VERSION as the compatibility mode, and the payload is serialized with Gson.
     */
    private fun postLogApi(
        logRequest: AesEncryptedRequestPayload,
        tokenId: String,
        apiKey: String,
        hostname: String,
        endpoint: String
    ): NetworkCall<CPSDKResponse> {
        val builder = Request.Builder()
            .url(hostname + endpoint)
            .addHeader("Api-Key", apiKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Timestamp", Date().time.toString() + "")
            .addHeader("Client-Token", "Bearer $tokenId")
            .addHeader("compatibilityMode", Crypto.VERSION)
            .post(logRequest.toJsonRequestBody(Gson()))

        // create takes CPSDKResponse from the return type, so a successful body is parsed into
        // that class.
        return create(builder)
    }

    /**
     * Returns once the request is enqueued; the outcome only decides whether the local log is
     * deleted.
     */
    fun sendLog() {
        val aesBuilder = AesBuilder()
        // PUBLIC_KEY must be set before this runs, or the !! throws NullPointerException. If
        // getCipher returns null, both encrypted values below become null and are sent that way.
        val cipherRSA = getCipher(Crypto.RSA_TRANSFORMATION, PUBLIC_KEY!!)

        val logOutput = CPServiceLogger.getLog()
        // A new AesBuilder per call gives each upload its own key and IV, read back right after
        // encryption.
        val encryptedLog = aesBuilder.aesEncrypt(logOutput)
        val clientKeyString = aesBuilder.password
        val ivString = aesBuilder.iv
        FDLogger.d("TEMP_DEBUG", "encryptedData = " + encryptedLog)

        // The AES key and IV are each RSA-encrypted with the same public-key cipher and turned
        // into text with b24EncodeToString before going into the payload.
        val encryptedClientKeyString = cipherRSA?.doFinal(clientKeyString.toByteArray())?.let { b24EncodeToString(it) }
        val encryptedIVString = cipherRSA?.doFinal(ivString.toByteArray())?.let { b24EncodeToString(it) }


        postLogApi(
            AesEncryptedRequestPayload(
                encryptedClientKeyString,
                encryptedIVString,
                encryptedLog
            ),
            TOKEN_ID,
            API_KEY,
            ENVIRONMENT,
            "/gateway/v2/connectpay/security/eventlog"
        ).enqueue(object : NetworkCallback<CPSDKResponse> {
            override fun success(networkResult: NetworkResult<out CPSDKResponse>) {
                // Delete log upon successful sending to server
                CPServiceLogger.deleteLog()
            }

            // On failure the log is left in place, so a later call to sendLog sends it again.
            override fun error(networkException: NetworkException) {
                // Do nothing
            }
        })
    }
}
