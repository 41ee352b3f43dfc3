/*
 * Builds and sends HTTP requests to gateway endpoints under a caller-supplied hostname. Each
 * public request method fills a Request.Builder with a URL, an HTTP method, headers and, where
 * needed, a JSON body serialized with the shared Gson. It then hands the builder to create(),
 * which builds the request, logs it and wraps the OkHttp call in a NetworkCall typed to the
 * expected response. The only mutable state shared across calls is the request counter used to tag
 * log lines.
 */
package com.obrelia.cpsdk.singleton

import com.pridalia.cpservicelog.AesEncryptedRequestPayload
import com.obrelia.cpsdk.AllPagesResponse
import com.obrelia.cpsdk.CPSDKResponse
import com.obrelia.cpsdk.ConfigurationResponse
import com.obrelia.cpsdk.Crypto
import com.obrelia.cpsdk.PostResponse
import com.obrelia.cpsdk.Security
import com.obrelia.cpsdk.Token
import com.obrelia.cpsdk.TokenRequest
import com.obrelia.cpsdk.TokenResponse
import com.obrelia.cpsdk.createSignature
import com.obrelia.util.network.InternetConnectivityChecker
import com.obrelia.util.network.NetworkCall
import com.obrelia.util.network.bodyToString
import com.obrelia.util.network.toJsonRequestBody
import com.obrelia.util.utils.FDLogger
import com.google.gson.Gson
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request

class CPApiClient(
    internal val internetConnectivityChecker: InternetConnectivityChecker,
    internal val gson: Gson,
    private val okHttpClient:OkHttpClient) {


    var SESSION_TIMEOUT = 401
    /**
     * Shared by every request; incrementAndGet makes the first id 1 and gives concurrent requests
     * distinct ids.
     */
    private val atomicInteger: AtomicInteger = AtomicInteger()

    // Builds the request, logs it under a running request number and wraps the resulting call.
    private inline fun <reified T> Request.Builder.create(): NetworkCall<T> {
        val requestId = atomicInteger.incrementAndGet()
        // The request is built before logging, so the logged URL, method and body are the ones
        // actually sent.
        val request = build()
        FDLogger.d("NETWORK", "REQUEST $requestId URL: ${request.url}")
        // Only header names are logged, so values such as the Api-Key and Client-Token do not
        // appear in the log.
        FDLogger.d("NETWORK", "REQUEST $requestId HEADERS: ${request.headers.names()}")
        FDLogger.d("NETWORK", "REQUEST $requestId METHOD: ${request.method}")
        FDLogger.d("NETWORK", "REQUEST $requestId BODY:")
        FDLogger.json("NETWORK", request.bodyToString())
        val call = okHttpClient.newCall(request)
        // The reified T carries the response type into createCall, which also receives this client
        // instance.
        return createCall<T>(call, requestId, internetConnectivityChecker, this@CPApiClient)
    }


    /**
     * Sends a GET for the contents of one page, with configId as a path segment; unlike getPages,
     * it sends no Timestamp header.
     */
    fun getConfiguration(
        tokenId: String,
        configId: String,
        hostname: String,
        apikey: String
    ): NetworkCall<ConfigurationResponse> {

        val builder = Request.Builder()
            .url("$hostname/gateway/v2/connectpay/hosted-pages/pages/${configId}/contents")
            .addHeader("Client-Token", "Bearer $tokenId")
            .addHeader("Api-Key", apikey)
            .get()

        return builder.create()

    }


    fun getCustomerData(
        saveAccountRequest: AesEncryptedRequestPayload,
        tokenId: String,
        apiKey: String,hostname: String
    ): NetworkCall<CPSDKResponse> {
        // The Timestamp header is epoch milliseconds from Date().time, taken when the builder is
        // assembled.
        val builder = Request.Builder()
            .url("${hostname}/gateway/v2/connectpay/security/getdata")
            .addHeader("Api-Key", apiKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Client-Token", "Bearer $tokenId")
            .addHeader("Timestamp", Date().time.toString())
            .addHeader("compatibilityMode", Crypto.VERSION)
            .post(saveAccountRequest.toJsonRequestBody(gson))

        return builder.create()

    }


    fun getPages(
        apiKey: String,
        tokenId: String,
        hostname: String
    ): NetworkCall<AllPagesResponse> {
        val builder = Request.Builder()
            .url("$hostname/gateway/v2/connectpay/hosted-pages/pages")
            .addHeader("Api-Key", apiKey)
            .addHeader("Client-Token", "Bearer $tokenId")
            .addHeader("Timestamp", Date().time.toString())
            .get()

        return builder.create()

    }

    fun getToken(
        apiKey: String,
        apiSecret: String,
        fdCustomerId: String,
        hostname: String,
        base64Provider: Base64Provider
    ): NetworkCall<TokenResponse> {
        // The same TokenRequest object is passed to both the signature and the request body.
        val tokenRequest = TokenRequest(
            Token(fdCustomerId),
            Security(publicKeyRequired = true)
        )
        // Taken once, so the value handed to createSignature and the one sent in the Timestamp
        // header are identical; reading the clock twice could produce two different values.
        val timeStamp = Date().time.toString()
        val builder = Request.Builder()
            .url("$hostname/gateway/v2/connectpay/security/createsessiontoken")
            .addHeader("Api-Key", apiKey)
            .addHeader(
                "Authorization",
                tokenRequest.createSignature(timeStamp, gson, apiKey, apiSecret, base64Provider)
            )
            .addHeader("Timestamp", timeStamp)
            .addHeader("compatibilityMode", Crypto.VERSION)
            .post(tokenRequest.toJsonRequestBody(gson))

        return builder.create()

    }

    fun hasInternetConnectivity(): Boolean{
       return  internetConnectivityChecker.hasInternetConnectivity()
    }

    fun updateCPApi(
        saveAccountRequest: AesEncryptedRequestPayload,
        tokenId: String,
        apiKey: String,
        hostname: String,
        endpoint:String
    ): NetworkCall<CPSDKResponse> {
        val builder = Request.Builder()
            .url("$hostname$endpoint")
            .addHeader("Api-Key", apiKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Timestamp", Date().time.toString())
            .addHeader("Client-Token", "Bearer $tokenId")
            .addHeader("compatibilityMode", Crypto.VERSION)


        // Matching uses exact string equality: the update and validate paths are sent with PUT and
        // the close path with DELETE. Any other string, including one of these paths with a
        // trailing slash, falls through to POST.
        when(endpoint){
            "/gateway/v2/connectpay/consumerprofile/update" -> builder.put(saveAccountRequest.toJsonRequestBody(gson))
            "/gateway/v2/connectpay/consumerprofile/validate" -> builder.put(saveAccountRequest.toJsonRequestBody(gson))
            "/gateway/v2/connectpay/consumerprofile/close" -> builder.delete(saveAccountRequest.toJsonRequestBody(gson))
            else -> builder.post( saveAccountRequest.toJsonRequestBody(gson))
        }

        return builder.create()

    }

    fun updatePostUrl(url: String, postUrlStatusRequest: String, fdCustomerId: String):NetworkCall<PostResponse> {
        // The URL is used exactly as given, and no Api-Key or Client-Token header is added. The
        // customer id travels in its own fdCustomerId header instead.
        val builder = Request.Builder().url(url)
            .addHeader("Content-Type", "application/json")
            .addHeader("Timestamp", Date().time.toString())
            .addHeader("fdCustomerId", fdCustomerId)
            .addHeader("compatibilityMode", Crypto.VERSION)

        builder.post(postUrlStatusRequest.toJsonRequestBody(gson))

        return builder.create()


    }
}
