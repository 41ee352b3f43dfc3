package com.obrelia.cpsdk.singleton

import com.obrelia.cpsdk.AllPagesResponse
import com.obrelia.cpsdk.CPSDKResponse
import com.obrelia.cpsdk.ConfigurationResponse
import com.obrelia.cpsdk.PostResponse
import com.obrelia.cpsdk.TokenResponse
import com.obrelia.util.network.InternetConnectivityChecker
import com.obrelia.util.network.NetworkCall
import okhttp3.Call

/**
 * Wraps an OkHttp call in the NetworkCall that parses the answer as T; any other T is parsed by
 * the generic wrapper.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T> createCall(
    call: Call,
    sequence: Int,
    internetConnectivityChecker: InternetConnectivityChecker?,
    client: CPApiClient
): NetworkCall<T> = when (T::class) {
    ConfigurationResponse::class -> ConfigurationNetworkCall(call, sequence, internetConnectivityChecker, client)
    AllPagesResponse::class -> GetPagesNetworkCall(call, sequence, internetConnectivityChecker, client)
    TokenResponse::class -> TokenNetworkCall(call, sequence, internetConnectivityChecker, client)
    CPSDKResponse::class -> UpdateCPApiNetworkCall(call, sequence, internetConnectivityChecker, client)
    PostResponse::class -> UpdatePostUrlNetworkCall(call, sequence, internetConnectivityChecker, client)
    else -> CreateCallNetworkCall(call, sequence, internetConnectivityChecker, client)
} as NetworkCall<T>
