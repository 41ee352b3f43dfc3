/*
 * Runs device profiling and the SDK's remote calls so that each method returns a new
 * SingleLiveEvent at once and fills it later. Profiling passes the context and the org id from the
 * main screen configuration to ThreatMetrixWrapper, and its callback posts the result through the
 * shared handler. The three network methods build the call from CPConfigurationInternal fields,
 * enqueue it on CPApiClient and let a LiveDataNetworkCallback built from the same handler fill the
 * event.
 */
package com.obrelia.cpsdk.singleton

import android.content.Context
import android.os.Handler

import com.pridalia.cpservicelog.AesEncryptedRequestPayload
import com.obrelia.cpsdk.CPConfigurationInternal
import com.obrelia.cpsdk.CPSDKResponse
import com.obrelia.cpsdk.PostResponse
import com.obrelia.sdk.singleton.ConfigurationManager
import com.obrelia.util.network.LiveDataNetworkCallback
import com.obrelia.util.network.NetworkResource
import com.obrelia.util.network.SingleLiveEvent
import com.obrelia.util.utils.FDLogger
import com.threatmetrix.TrustDefender.RL.TMXProfilingHandle

class CPRepository (
    private val context: Context,
    private val apiClient: CPApiClient,
    private val cpConfigurationInternal: CPConfigurationInternal,
    private val configurationManager: ConfigurationManager,
    private val threatMetrixWrapper: ThreatMetrixWrapper,
    private val handler: Handler,
    private val base64Provider: Base64Provider) {

    /**
     * The org id is null when the main screen configuration or its threatmetrix block is missing,
     * and it is passed on as null. The result, which may itself be null, is set on the handler's
     * thread at least 100 ms after profiling reports back.
     */
    fun doThreatMetrixProfiling(): SingleLiveEvent<TMXProfilingHandle.Result> {
        val profilingDoneEvent: SingleLiveEvent<TMXProfilingHandle.Result> = SingleLiveEvent()
        threatMetrixWrapper.init(
            context,
            configurationManager.mainScreenConfiguration?.threatmetrix?.orgId
        ) {
            // the profiling status and its description
            FDLogger.d("THREATMETRIX", "Profiling Completed [Status] [ ${it?.status?.desc ?: "Unknown"} ]")
            handler.postDelayed({ profilingDoneEvent.value = it }, 100)
        }
        return profilingDoneEvent
    }

    fun getCustomerData(cpSaveAccountRequest: AesEncryptedRequestPayload)
            : SingleLiveEvent<NetworkResource<CPSDKResponse>> {
        val getCustomerDataEvent: SingleLiveEvent<NetworkResource<CPSDKResponse>> = SingleLiveEvent()

        // tokenId!! throws NullPointerException before anything is enqueued if no token has been
        // set, so a token must be in place before this or updateCPApi is called.
        apiClient.getCustomerData(
            cpSaveAccountRequest,cpConfigurationInternal.tokenId!!,
            cpConfigurationInternal.apiKey,
            cpConfigurationInternal.environment
        ).enqueue(LiveDataNetworkCallback(handler, getCustomerDataEvent))

        return getCustomerDataEvent
    }

    fun updateCPApi(cpSaveAccountRequest: AesEncryptedRequestPayload, endpoint:String)
            : SingleLiveEvent<NetworkResource<CPSDKResponse>> {
        val updateCPApiEvent: SingleLiveEvent<NetworkResource<CPSDKResponse>> = SingleLiveEvent()

        // Same as getCustomerData apart from the extra endpoint argument, which is passed through
        // unchanged.
        apiClient.updateCPApi(
            cpSaveAccountRequest,cpConfigurationInternal.tokenId!!,
            cpConfigurationInternal.apiKey, cpConfigurationInternal.environment, endpoint
        ).enqueue(LiveDataNetworkCallback(handler, updateCPApiEvent))

        return updateCPApiEvent
    }

    fun updatePostUrl(postUrlStatusRequest: String)
            : SingleLiveEvent<NetworkResource<PostResponse>> {
        val cpPostUrlStatusEvent: SingleLiveEvent<NetworkResource<PostResponse>> = SingleLiveEvent()

        apiClient.updatePostUrl(
            cpConfigurationInternal.postUrl.toString(), postUrlStatusRequest,
            cpConfigurationInternal.fdCustomerId.toString()).enqueue(
            LiveDataNetworkCallback(handler, cpPostUrlStatusEvent)
        )

        return cpPostUrlStatusEvent
    }

    /**
     * Runs the same profiling and 100 ms delayed delivery as doThreatMetrixProfiling, but returns
     * its own event.
     */
    fun save(): SingleLiveEvent<TMXProfilingHandle.Result> {
        val saveCardDoneEvent: SingleLiveEvent<TMXProfilingHandle.Result> = SingleLiveEvent()
        threatMetrixWrapper.init(
            context,
            configurationManager.mainScreenConfiguration?.threatmetrix?.orgId
        ) {
            FDLogger.d("THREATMETRIX", "Profiling Completed [Status] [ ${it?.status?.desc ?: "Unknown"} ]")
            handler.postDelayed({ saveCardDoneEvent.value = it }, 100)
        }
        return saveCardDoneEvent
    }
}
