/*
 * Verifies financial-institution data manually. next() shows progress and builds an encrypted
 * getfiinfo request from the shared ApiValues map, then sends it through blockUIForNetworkRequest.
 * A decrypted, non-empty reply goes to handleFiInfoResponse. That method either opens the all-data
 * or bank-list widget through invokeAllDataWidget or continues with the base next(). Navigation
 * relies on the shared AllDataWidgetAction fields being set before the target widget loads. On
 * initialisation, a runtime-error popup is shown unless the current action is VERIFYMANUALLY.
 */
package com.obrelia.cpsdk.widget

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.findNavController
import com.pridalia.cpservicelog.CPServiceLogger
import com.obrelia.cpsdk.Aggregator
import com.obrelia.cpsdk.AllDataWidgetAction
import com.obrelia.cpsdk.CPSDKResponse
import com.obrelia.cpsdk.Crypto
import com.obrelia.cpsdk.GetFiInfoResponse
import com.cydabex.R
import com.obrelia.cpsdk.convertMapToGetFiInfoRequest
import com.obrelia.cpsdk.getAdapter
import com.obrelia.cpsdk.getSDKErrorMessage
import com.obrelia.cpsdk.getStatus
import com.obrelia.cpsdk.handleErrorInSuccess
import com.obrelia.cpsdk.handleNetworkError
import com.obrelia.cpsdk.singleton.CPRepository
import com.obrelia.cpsdk.utils.DialogUtils
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.ui.ApiValues
import com.obrelia.sdk.ui.SDKActivity
import com.obrelia.util.network.blockUIForNetworkRequest
import com.obrelia.util.utils.FDLogger
import com.obrelia.util.utils.isNotNullAndNotEmpty
import com.google.gson.Gson

@SuppressLint("ViewConstructor")
class CPVerifyManuallyWidgetView (val activity: SDKActivity) : BaseCPWidgetView(activity) {

    private fun handleFiInfoResponse(
        activity: SDKActivity,
        cpRepository: CPRepository,
        decryptedPayload: String,
        aesResponse: CPSDKResponse
    ) {
        // Progress is dismissed before parsing, so it is cleared on both the success and the error
        // branch.
        activity.dismissProgress()
        val fiInfoResponse = Gson().fromJson(decryptedPayload, GetFiInfoResponse::class.java)
        val status = getStatus(fiInfoResponse.transactionStatusCode)

        when {
            // Success needs both a SUCCESS status and at least one FI entry; anything else is
            // handled as an error carrying the raw response.
            status == DialogUtils.Status.SUCCESS && fiInfoResponse.fiInfo.isNotEmpty() -> {
                val isAnyFiInfoRuntimeError = fiInfoResponse.fiInfo.any { fiInfo ->
                    fiInfo.fiid == AllDataWidgetAction.runtimeErrorFiId
                }

                val hasBankLoginAction = fiInfoResponse.fiInfo.any { fiInfo ->
                    fiInfo.sdkAction == "bankLogin"
                }

                // A runtime error FI keeps the regular flow; otherwise a bank login opens the next widget
                when {
                    // Example: two FIs, one with sdkAction "bankLogin" and neither matching
                    // runtimeErrorFiId, navigate away. If either matches, super.next() runs
                    // instead.
                    !isAnyFiInfoRuntimeError && hasBankLoginAction -> invokeAllDataWidget(fiInfoResponse)
                    else -> super.next()
                }

            }
            else -> handleErrorInSuccess(aesResponse, activity, cpRepository, "CPTransparentWidget")
        }
    }

    private fun invokeAllDataWidget(fiInfoResponse: GetFiInfoResponse) {
        // Only reached with a non-empty fiInfo list, so the else branch below means two or more
        // FIs.
        AllDataWidgetAction.isShowPopup = true

        val nextWidgetId = when {
            fiInfoResponse.fiInfo.size == 1 -> {
                // A single FI becomes the deep-link target; several are stored as a list for the
                // user to choose from.
                AllDataWidgetAction.deepLinkingFiId = fiInfoResponse.fiInfo[0].fiid
                "CPAllDataWidget"
            }
            else -> {
                AllDataWidgetAction.bankList = fiInfoResponse.fiInfo
                "CPBankListWidget"
            }
        }

        // The chosen widget id travels under WIDGET_ID; the AllDataWidgetAction fields were set
        // first so the new widget can read them.
        findNavController().navigate(
            R.id.singleWidgetFragment,
            Bundle().apply {
                putString("WIDGET_ID", nextWidgetId)
            }
        )
    }

    override fun cancel() {
        activity.onBackPressed()
    }

    override fun initializeFromConfiguration(widgetConfiguration: WidgetConfiguration) {
        super.initializeFromConfiguration(widgetConfiguration)

        // The popup needs a non-empty label; it is shown with an empty title and can be cancelled.
        if (!(AllDataWidgetAction.action == "VERIFYMANUALLY")) {
           widgetConfiguration.otherResourcesMap?.get("popup.fiRuntimeError.label")?.
           takeIf { it.isNotEmpty() }?.let {
               DialogUtils.showDialog(activity, "", it, DialogUtils.Status.UNKNOWN, isCancelable = true)
           }
        }
    }

    override fun next() {
        activity.showProgress()

        // This is the shared map itself, not a copy, so presendTransformation acts on ApiValues
        // directly.
        val requestDataMap = ApiValues.apiValues
        presendTransformation(requestDataMap)

        // The !! operators throw if the customer id or public key is missing, and progress is
        // already showing by then.
        val payload = requestDataMap.convertMapToGetFiInfoRequest(
            gson = gson,
            fdCustomerId = cpConfigurationInternal.fdCustomerId!!,
            apiMetadata = configurationManager.apiMetadataMap,
            activeWidgetList = getActiveWidgetList(),
            algorithm = Crypto.RSA_TRANSFORMATION,
            publicKey = cpConfigurationInternal.publicKey!!,
            base64Provider = base64Provider,
            aesBuilder = aesBuilder,
            aggregator = Aggregator(getAdapter())
        )
        var decryptedPayload: String? = null

        activity.blockUIForNetworkRequest(
            activity,
            null,
            false,
            cpRepository.updateCPApi(payload, "/gateway/v2/connectpay/onlinebanklogin/getfiinfo"),
            {
               handleNetworkError(activity, cpRepository, it, "CPTransparentWidget")
                true
            },
            { response ->
                decryptedPayload = response.componentDelta?.let { aesBuilder.aesDecrypt(it)}
                when {
                    decryptedPayload.isNotNullAndNotEmpty() -> {
                        handleFiInfoResponse(activity, cpRepository, decryptedPayload.toString(), response)
                    }
                    else -> {
                        // This branch covers a null or empty decrypted payload. It routes the
                        // reply to the shared error handler, then logs the failure tagged with the
                        // widget type and sends the log.
                        handleErrorInSuccess(response, activity, cpRepository, "CPTransparentWidget")
                        CPServiceLogger.i(getSDKErrorMessage(null, Gson().toJson(response)), "${widgetConfiguration.type} - getfiinfo failed", "${widgetConfiguration.type} - Failure")
                        CPServiceLogger.sendLog()

                    }
                }
            },
        )
    }
}
