/*
 * Runs a two-step online bank login inside an SDK activity. An establish call's decrypted details
 * feed an embedded PayWithMyBankView, and once the user returns from it, a validate call fetches
 * the account that fills the enrollment form. Control flows from initializeFromConfiguration to
 * initPWMBWidgetView, then loadPWMBView, the view's onReturn, onPWMBReturn and finally
 * navigateToEnrollment. The response field carries establish data into loadPWMBView, and
 * apiMetadataMap is rebuilt for each request. An OAuth listener set up at construction resumes
 * account selection when the matching deep link arrives.
 */
package com.obrelia.cpsdk.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.navigation.findNavController
import com.obrelia.cpsdk.Aggregator
import com.obrelia.cpsdk.BankLoginResponse
import com.obrelia.cpsdk.CPConfigurationInternal
import com.obrelia.cpsdk.CPDevConstant
import com.obrelia.cpsdk.CPSDKResponse
import com.obrelia.cpsdk.Crypto
import com.obrelia.cpsdk.OnlineBankLoginEstablishRequest
import com.obrelia.cpsdk.PWMB
import com.cydabex.R
import com.obrelia.cpsdk.addDefaultApiMetaMap
import com.obrelia.cpsdk.convertMapToCPSaveAccountRequest
import com.obrelia.cpsdk.destroyWebView
import com.obrelia.cpsdk.getAdapter
import com.obrelia.cpsdk.getSDKErrorMessage
import com.obrelia.cpsdk.getWebView
import com.obrelia.cpsdk.handleErrorInSuccess
import com.obrelia.cpsdk.handleNetworkError
import com.obrelia.cpsdk.postUrlUpdate
import com.obrelia.cpsdk.singleton.AesBuilder
import com.obrelia.cpsdk.singleton.Base64Provider
import com.obrelia.cpsdk.singleton.CPRepository
import com.obrelia.cpsdk.utils.getValidPhoneNumber
import com.obrelia.cpsdk.utils.getValidPostalCode
import com.obrelia.sdk.di.inject
import com.obrelia.sdk.model.ApiMetadata
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.ui.ApiValues
import com.obrelia.sdk.ui.BaseWidgetView
import com.obrelia.sdk.ui.SDKActivity
import com.obrelia.util.network.NetworkException
import com.obrelia.util.network.blockUIForNetworkRequest
import com.obrelia.util.utils.FDLogger
import com.obrelia.util.utils.isNotNullAndNotEmpty
import com.pridalia.cpservicelog.CPServiceLogger
import com.github.wnameless.json.flattener.JsonFlattener
import com.google.gson.Gson
import com.paywithmybank.android.sdk.views.PayWithMyBankView

@SuppressLint("ViewConstructor")
class CPPWMBWidgetView(private val activity: SDKActivity) : BaseWidgetView(activity) {

    /**
     * Dependencies are taken from the SDK's injector through property delegation.
     */
    private val cpRepository: CPRepository by inject()
    private val cpConfigurationInternal: CPConfigurationInternal by inject()
    private val base64Provider: Base64Provider by inject()
    private val aesBuilder: AesBuilder by inject()
    val gson: Gson by inject()
    /**
     * Holds metadata per form key for convertMapToCPSaveAccountRequest; it is filled by
     * addDefaultApiMetaMap before establish, then cleared and refilled before validate.
     */
    private val apiMetadataMap = mutableMapOf<String, ApiMetadata>()
    /**
     * Flattened teleCheckDetails from the establish reply, keyed by dotted JSON paths, so
     * {"a":{"b":"x"}} becomes "a.b" to "x"; loadPWMBView adds its own keys before handing it to
     * the bank view.
     */
    private var response: MutableMap<String, String> = mutableMapOf()

    private val redirectUrl = "cpsdk://bank.oauth" + cpConfigurationInternal.deepLinkPath

    /**
     * Kept in a field so onDetachedFromWindow can compare by identity before clearing the
     * activity's listener.
     */
    private lateinit var oAuthListener: SDKActivity.OnOAuthListener

    init {
        val view = View.inflate(context, R.layout.pwmb_layout, null)
        addView(view)

        // Destroys the embedded web view on back press, then unregisters itself so a later back
        // press is not handled here.
        activity.setOnBackPressedListener(object : SDKActivity.OnBackPressedListener {
            override fun onBackPressed() {
                val payWithMyBankView = findViewById<PayWithMyBankView>(R.id.paywithmybankWidget)
                getWebView(payWithMyBankView)?.destroy()
                activity.setOnBackPressedListener(null)
            }
        })

        oAuthListener = object : SDKActivity.OnOAuthListener {
            override fun onOAuthCompleted(url: String) {
                FDLogger.d("TEMP_DEBUG","Deeplink url = ${url.substringBefore('?')}")
                // The whole URL must equal redirectUrl, query string included, for account
                // selection to resume; any other deep link is only logged.
                if (url == redirectUrl) {
                    val payWithMyBankView = findViewById<PayWithMyBankView>(R.id.paywithmybankWidget)
                    payWithMyBankView.proceedToChooseAccount()
                }
            }
        }
        activity.setOnOAuthListener(oAuthListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers again on every attach, because onDetachedFromWindow may have cleared it.
        activity.setOnOAuthListener(oAuthListener)
    }

    override fun onDetachedFromWindow() {
        // Clears only if no other listener has replaced this one, so a view attached later keeps
        // its registration.
        if (activity.getOAuthListener() === oAuthListener) activity.setOnOAuthListener(null)
        super.onDetachedFromWindow()
    }

    /**
     * Sets the title only for a non-empty label, then starts the establish request at once.
     */
    override fun initializeFromConfiguration(widgetConfiguration: WidgetConfiguration) {
        this.widgetConfiguration = widgetConfiguration
        val title = widgetConfiguration.label?.takeIf { it.isNotEmpty() }
        title?.let {
            activity.setTitle(it)
        }
        initPWMBWidgetView()
    }

    companion object {
        private const val TYPE = "ACH"
        private const val DEFAULT_CALL_TYPE = "pwmb.getAll"
        private const val RETURN_URL = "msg://return"
    }

    private fun initPWMBWidgetView() {
        val formDataMap = mutableMapOf<String, String>()
        val appAdapter = getAdapter()
        // Falls back to "pwmb.getAll" when no call type is configured; onPWMBReturn uses the same
        // fallback, so both requests send the same value.
        val callType = configurationManager.mainScreenConfiguration?.PWMB?.callType ?: DEFAULT_CALL_TYPE
        val pwmbDetails = PWMB(TYPE, callType = callType, returnUrl = RETURN_URL)
        val aggregators = Aggregator(adapter = appAdapter, PWMB = pwmbDetails)
        // The establish form starts empty, so its payload is whatever addDefaultApiMetaMap adds
        // plus the aggregator.
        formDataMap.addDefaultApiMetaMap(apiMetadataMap)
        activity.showProgress()
        // The two !! operators throw if the customer id or public key is unset, after the progress
        // indicator is already shown.
        val cpSaveAccountRequest = formDataMap.convertMapToCPSaveAccountRequest(
            gson, cpConfigurationInternal.fdCustomerId!!,
            apiMetadataMap, configurationManager.mainScreenConfiguration?.widgets, Crypto.RSA_TRANSFORMATION,
            cpConfigurationInternal.publicKey!!, base64Provider, aesBuilder, null, aggregator = aggregators)
        activity.blockUIForNetworkRequest(
            activity, null, false,
            cpRepository.updateCPApi(cpSaveAccountRequest, "/gateway/v2/connectpay/onlinebanklogin/establish"),
            { networkException: NetworkException ->
                handleNetworkError(activity, cpRepository, networkException, "CPEnrollmentTAndCWidget")
                true
            }
        ) { cpSDKResponse: CPSDKResponse ->
            var decryptedPayload: String? = null
            // The reply payload arrives encrypted in componentDelta; if it is missing or decrypts
            // to empty, handleErrorInSuccess handles the reply instead.
            cpSDKResponse.componentDelta?.let {
                decryptedPayload = aesBuilder.aesDecrypt(it)
            }
            if (decryptedPayload?.isNotNullAndNotEmpty() == true) {
                val bankLoginResponse = Gson().fromJson(
                    decryptedPayload,
                    BankLoginResponse::class.java
                )
                // A present teleCheckDetails serializes to non-empty JSON, so this branch depends
                // on the field being non-null; otherwise the decrypted payload goes to
                // postUrlUpdate.
                if (bankLoginResponse?.teleCheckDetails?.let { Gson().toJson(it) }
                        ?.isNotNullAndNotEmpty() == true) {
                    val map: MutableMap<String, String> =
                        JsonFlattener.flattenAsMap(bankLoginResponse.teleCheckDetails?.let { Gson().toJson(it) }) as MutableMap<String, String>
                    response = map
                    activity.dismissProgress()
                    loadPWMBView()
                    // Returning here skips the failure log below, which runs after both the
                    // postUrlUpdate and handleErrorInSuccess paths.
                    return@blockUIForNetworkRequest
                } else {
                    postUrlUpdate(activity, cpRepository, decryptedPayload.toString(), "CPEnrollmentTAndCWidget")
                }

            } else {
                handleErrorInSuccess(
                    cpSDKResponse, activity, cpRepository, "CPEnrollmentTAndCWidget"
                )
            }
            // Records the whole reply as an establish failure and sends the log immediately.
            CPServiceLogger.i(
                getSDKErrorMessage(null, Gson().toJson(cpSDKResponse)),
                "${widgetConfiguration.type} - Establish failed",
                "${widgetConfiguration.type} - Failure"
            )
            CPServiceLogger.sendLog()
        }
    }

    private fun loadPWMBView(){

        // Marks the session as sandbox only when the dev flag is on and the configured environment
        // differs from the one production endpoint compared here.
        if (CPDevConstant.IS_PWMB_SANDBOX && !TextUtils.equals(cpConfigurationInternal.environment, "https://api.payeezy.com")){
            response["env"] = "sandbox"
        }
        // Uses the same flattened key style as response, so the deep link the bank view is given
        // matches the one the OAuth listener compares.
        response["metadata.urlScheme"] = redirectUrl
        val payWithMyBankView = findViewById<PayWithMyBankView>(R.id.paywithmybankWidget)
        // Return destroys the web view before validating, and cancel destroys it before going
        // back; both look the view up again by id.
        payWithMyBankView.establish(response)
            .onReturn { payWithMyBank, transactionResponse ->
                val payWithMyBankView = findViewById<PayWithMyBankView>(R.id.paywithmybankWidget)
                destroyWebView(payWithMyBankView)
                onPWMBReturn(transactionResponse as Map<String, String>)
            }
            .onCancel { payWithMyBank, transactionResponse ->
                FDLogger.d("TEMP_DEBUG", "PWMB onBackPressed onCancel!!!")
                val payWithMyBankView = findViewById<PayWithMyBankView>(R.id.paywithmybankWidget)
                destroyWebView(payWithMyBankView)
                activity.onBackPressed()
            }
    }

    /**
     * Copies the flattened validated account into the shared formData; any missing key stores null
     * rather than being skipped.
     */
    private fun navigateToEnrollment(response: Map<String, String>) {
        @Suppress("UNCHECKED_CAST")
        val formData = formData as MutableMap<String, String?>
        formData["accountNumber"] = response["userIdentificationDetails.accountNumber"]
        formData["routingNumber"] = response["userIdentificationDetails.routingNumber"]
        formData["firstName"] = response["userDetails.firstName"]
        formData["lastName"] = response["userDetails.lastName"]
        formData["email"] = response["userDetails.email"]
        formData["street"] = response["userAddressDetails.street"]
        formData["city"] = response["userAddressDetails.city"]
        formData["state"] = response["userAddressDetails.state"]
        // Postal code and phone go through the validation helpers, and a phone type defaults to
        // "MOBILE" only when a non-empty phone number exists.
        formData["postalCode"] = getValidPostalCode(response["userAddressDetails.postalCode"])
        if (response["userPhone[0].number"]?.isNotNullAndNotEmpty() == true) {
            formData["userPhone[0].number"] = getValidPhoneNumber(response["userPhone[0].number"])
            formData["userPhone[0].type"] = response["userPhone[0].type"] ?: "MOBILE"
        }

        // Pops this widget first, so going back from the enrollment screen does not return to the
        // bank view.
        findNavController().popBackStack()
        // A missing or empty navigationMap, or one without a "default" key such as {"next":"X"},
        // falls back to the edit-details widget.
        val widgetID = widgetConfiguration.navigationMap?.takeIf { it.isNotEmpty() }?.get("default")
            ?: "CPEnrollmentEditAccountDetailsWidget"
        findNavController().navigate(R.id.singleWidgetFragment, Bundle().apply { putString("WIDGET_ID", widgetID) })
    }

    private fun onPWMBCancel(payWithMyBank: PayWithMyBankView, response: Map<String, String>) {
        activity.onBackPressed()
    }

    /**
     * Stores the transaction id both in this widget's formData and in the shared ApiValues map
     * before building the validate request.
     */
    private fun onPWMBReturn(response: Map<String, String>) {
        (formData as MutableMap<String, String?>)["onlineBankTransactionId"] = response["transactionId"]
        (ApiValues.apiValues as MutableMap<String, String?>)["onlineBankTransactionId"] = response["transactionId"]
        // Values come from the bank view's flattened reply keys such as
        // "payment.account.verified"; any absent key becomes a null value.
        val formDataMap = mutableMapOf<String, String?>()
        formDataMap["onlineBankTransactionId"] = response["transactionId"]
        formDataMap["callType"] = configurationManager.mainScreenConfiguration?.PWMB?.callType ?: DEFAULT_CALL_TYPE
        formDataMap["requestSignature"] = response["requestSignature"]
        formDataMap["merchantReference"] = response["merchantReference"]
        formDataMap["status"] = response["status"]
        formDataMap["returnUrl"] = RETURN_URL
        formDataMap["panel"] = response["panel"]
        formDataMap["paymentType"] = response["payment.paymentType"]
        formDataMap["paymentProviderType"] = response["payment.paymentProvider.type"]
        formDataMap["paymentAccountVerified"] = response["payment.account.verified"]
        formDataMap["oblTransactionType"] = "1"

        // Clearing drops the establish metadata, and the override below comes after the defaults
        // so it replaces any default entry for onlineBankTransactionId.
        apiMetadataMap.clear()
        @Suppress("UNCHECKED_CAST")
        val requestDataMap = formDataMap as MutableMap<String, String>
        requestDataMap.addDefaultApiMetaMap(apiMetadataMap)
        apiMetadataMap["onlineBankTransactionId"] =
            ApiMetadata(parent = "userIdentificationDetails")
        activity.showProgress()

        // Unlike establish, no aggregator is attached, and the same !! preconditions apply.
        val cpSaveAccountRequest = requestDataMap.convertMapToCPSaveAccountRequest(
            gson, cpConfigurationInternal.fdCustomerId!!,
            apiMetadataMap, configurationManager.mainScreenConfiguration?.widgets, Crypto.RSA_TRANSFORMATION,
            cpConfigurationInternal.publicKey!!, base64Provider, aesBuilder, null)
        activity.blockUIForNetworkRequest(
            activity, null, false,
            cpRepository.updateCPApi(cpSaveAccountRequest, "/gateway/v2/connectpay/onlinebanklogin/validate"),
            { networkException: NetworkException ->
                handleNetworkError(activity, cpRepository, networkException, "CPEnrollmentTAndCWidget")
                true
            }
        ) { cpSDKResponse: CPSDKResponse ->
            var decryptedPayload: String? = null
            cpSDKResponse.componentDelta?.let {
                decryptedPayload = aesBuilder.aesDecrypt(it)
            }
            if (decryptedPayload?.isNotNullAndNotEmpty() == true) {
                val oblValidateResponse = Gson().fromJson(decryptedPayload, OnlineBankLoginEstablishRequest::class.java)
                // Continues only when the account list has a non-null first entry; only index 0 is
                // flattened, and further accounts are ignored.
                if (oblValidateResponse?.account?.let { it.size() > 0 && it.get(0) != null } == true) {
                    activity.dismissProgress()
                    val map: MutableMap<String, String> =
                        JsonFlattener.flattenAsMap(Gson().toJson(oblValidateResponse.account?.get(0))) as MutableMap<String, String>
                    navigateToEnrollment(map)
                    return@blockUIForNetworkRequest
                }else{
                    postUrlUpdate(activity, cpRepository, decryptedPayload.toString(), "CPEnrollmentTAndCWidget")
                }
            } else {
                handleErrorInSuccess(
                    cpSDKResponse, activity, cpRepository, "CPEnrollmentTAndCWidget"
                )
            }
            // Runs only on the fall-through paths, logging the reply as a validate failure and
            // sending the log immediately.
            CPServiceLogger.i(
                getSDKErrorMessage(null, Gson().toJson(cpSDKResponse)),
                "${widgetConfiguration.type} - Validate failed",
                "${widgetConfiguration.type} - Failure"
            )
            CPServiceLogger.sendLog()
        }
    }
}
