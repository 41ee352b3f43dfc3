/*
 * Runs a bank-linking web flow inside an SDK widget. On configuration it records the use case,
 * builds and encrypts an establish request and posts it, then flattens the decrypted bank-login
 * response into a string map. That map, plus the target URL and an app redirect URL, is handed to
 * the embedded AllDataWebView. Its return, cancel and error callbacks route control back here: a
 * return goes to alert-resolution handling for relinking, or to enrollment handling, which either
 * jumps to manual verification or calls a validate endpoint and copies the first account into the
 * shared form data. The `response` map and the process-wide UseCases and AllDataWidgetAction
 * holders carry state across these steps, so initializeFromConfiguration must run before the web
 * view is loaded.
 */
package com.obrelia.cpsdk.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import com.obrelia.cpsdk.Aggregator
import com.obrelia.cpsdk.AllDataSessionId
import com.obrelia.cpsdk.AllDataWidgetAction
import com.obrelia.cpsdk.BankLoginResponse
import com.obrelia.cpsdk.CPConfigurationInternal
import com.obrelia.cpsdk.CPDevConstant
import com.obrelia.cpsdk.CPSDKErrorCode
import com.obrelia.cpsdk.Crypto
import com.obrelia.cpsdk.OnlineBankLoginEstablishRequest
import com.cydabex.R
import com.obrelia.cpsdk.UseCases
import com.obrelia.cpsdk.getAdapter
import com.obrelia.cpsdk.addDefaultApiMetaMap
import com.obrelia.cpsdk.convertMapToCPSaveAccountRequest
import com.obrelia.cpsdk.destroyWebView
import com.obrelia.cpsdk.getCPSDKResponse
import com.obrelia.cpsdk.getErrorJson
import com.obrelia.cpsdk.getSDKErrorMessage
import com.obrelia.cpsdk.handleErrorInSuccess
import com.obrelia.cpsdk.handleNetworkError
import com.obrelia.cpsdk.postUrlUpdate
import com.obrelia.cpsdk.showSDKStatusAlert
import com.obrelia.cpsdk.singleton.AesBuilder
import com.obrelia.cpsdk.singleton.Base64Provider
import com.obrelia.cpsdk.singleton.CPRepository
import com.obrelia.cpsdk.utils.DialogUtils
import com.obrelia.cpsdk.utils.getValidPhoneNumber
import com.obrelia.cpsdk.utils.getValidPostalCode
import com.obrelia.cpsdk.getWebView
import com.obrelia.sdk.di.inject
import com.obrelia.sdk.model.ApiMetadata
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.ui.ApiValues
import com.obrelia.sdk.ui.BaseWidgetView
import com.obrelia.sdk.ui.SDKActivity
import com.obrelia.util.network.blockUIForNetworkRequest
import com.obrelia.util.utils.FDLogger
import com.obrelia.util.utils.isNotNullAndNotEmpty
import com.pridalia.cpservicelog.CPServiceLogger
import com.github.wnameless.json.flattener.JsonFlattener
import com.google.gson.Gson

/**
 * The view takes only an SDKActivity, so it lacks the standard View constructors that XML
 * inflation needs; the lint check for that is suppressed.
 */
@SuppressLint("ViewConstructor")
internal class CPAllDataWidgetView(private val activity: SDKActivity) : BaseWidgetView(activity) {

    private val cpRepository: CPRepository by inject()
    private val cpConfigurationInternal: CPConfigurationInternal by inject()
    private val base64Provider: Base64Provider by inject()
    private val aesBuilder: AesBuilder by inject()
    val gson: Gson by inject()

    /**
     * Built from a fixed scheme and host plus the configured deep link path, once, at
     * construction; it is later sent to the web view under the "app_redirect_url" key.
     */
    private val redirectUrl =
        "cpsdk://bank.oauth" + cpConfigurationInternal.deepLinkPath
    /**
     * Filled by addDefaultApiMetaMap and passed as apiMetadata to each request builder; it is
     * cleared before the validate call so establish metadata does not carry over.
     */
    private val apiMetadataMap = mutableMapOf<String, ApiMetadata>()
    /**
     * Holds the flattened establish response with dotted keys such as
     * "aggregator.allDataSessionID". It is replaced as a whole on establish success, gains the web
     * view keys in loadAllDataWebView, and is read again for the session ID in the validate and
     * relink paths.
     */
    private var response: MutableMap<String, String> = mutableMapOf()

    init {
        // The layout supplies the AllDataWebView that every later
        // findViewById(R.id.allDataWebView) call relies on.
        addView(View.inflate(context, R.layout.alldata_layout, null))

        // The listener unregisters itself after its first call, so only the first back press after
        // construction destroys the web view here.
        activity.setOnBackPressedListener(object : SDKActivity.OnBackPressedListener {
            override fun onBackPressed() {
                getWebView(findViewById<AllDataWebView>(R.id.allDataWebView))?.destroy()
                activity.setOnBackPressedListener(null)
            }
        })

    }

    /**
     * Set Use Case in widget view
     * @param widgetConfiguration
     */

    override fun initializeFromConfiguration(widgetConfiguration: WidgetConfiguration) {
        // Stored for later reads of type, label, navigationMap and otherResourcesMap by the
        // callbacks and navigation methods.
        this.widgetConfiguration = widgetConfiguration
        // A null or empty label leaves the activity title unchanged.
        widgetConfiguration.label?.let {
            if (it.isNotEmpty()) {
                activity.title = it
            }
        }

        // A missing or empty navigationMap gives a null use case, which matches neither the
        // "RelinkAccount" nor the "StreamLinedEnrollment" branches and is logged as "BankOnly".
        // This global must be set before initAllDataWidgetView, because the request's isRelink
        // flag reads it.
        UseCases.currentUseCase = widgetConfiguration.navigationMap?.takeIf(Map<*, *>::isNotEmpty)
            ?.get("usecase")

        initAllDataWidgetView()
    }

    /**
     * Evaluated on each read, so the sandbox flag decides between the test and production
     * endpoints at the moment the web view is loaded.
     */
    private val url: String
        get() =
            if (CPDevConstant.IS_PWMB_SANDBOX) TEST_URL else PRODUCTION_URL

    /**
     * Api call to Establish the OnlineBankLogin Service
     */

    private fun initAllDataWidgetView() {
        // The payload starts empty; only the default metadata entries are added before the request
        // is built.
        val payload = mutableMapOf<String, String>()
        payload.addDefaultApiMetaMap(apiMetadataMap)
        // Both fdCustomerId and publicKey are asserted non-null, so a missing value throws here
        // before any network call. isRelink is true only for "RelinkAccount" and null, not false,
        // for every other use case.
        val request = payload.convertMapToCPSaveAccountRequest(
            gson = gson,
            fdCustomerId = cpConfigurationInternal.fdCustomerId!!,
            apiMetadata = apiMetadataMap,
            activeWidgetList = configurationManager.mainScreenConfiguration?.widgets,
            algorithm = Crypto.RSA_TRANSFORMATION,
            publicKey = cpConfigurationInternal.publicKey!!,
            base64Provider = base64Provider,
            aesBuilder = aesBuilder,
            userSysDetails = null,
            aggregator = Aggregator(
                adapter = getAdapter(),
                isRelink = if (UseCases.currentUseCase == "RelinkAccount") true else null
            )
        )

        // Network failures go to handleNetworkError tagged with the widget name; the success
        // lambda handles both good and error payloads.
        activity.blockUIForNetworkRequest(
            lifecycleOwner = activity,
            progressDialog = null,
            showDeveloperError = false,
            mutableLiveData = cpRepository.updateCPApi(request, "/gateway/v2/connectpay/onlinebanklogin/establish"),
            handleNetworkException = {
                handleNetworkError(activity, cpRepository, it, "CPEnrollmentTAndCWidget")
                true
            },
            success = { aesResponse ->
                val aesDecrypt = aesResponse.componentDelta?.let {
                    // Only a present componentDelta is decrypted; a null delta leaves aesDecrypt
                    // null and leads to the else branch below.
                    return@let aesBuilder.aesDecrypt(it)
                }

                FDLogger.d("TEMP_DEBUG", "decryptedPayload length = ${aesDecrypt?.length}")
                if (aesDecrypt.isNotNullAndNotEmpty()) {
                    val enrollResponse = Gson().fromJson(
                        aesDecrypt,
                        BankLoginResponse::class.java
                    ).run {
                        // A transactionStatus of "ERROR", in any letter case, is treated like an
                        // unparseable body: the result becomes null and postUrlUpdate receives the
                        // decrypted text.
                        return@run if (this?.transactionStatus?.uppercase() == "ERROR") null else this
                    }

                    enrollResponse?.let {
                        // Nested JSON becomes dotted keys, e.g.
                        // {"aggregator":{"allDataSessionID":"x"}} becomes
                        // "aggregator.allDataSessionID" to "x".
                        response = JsonFlattener.flattenAsMap(Gson().toJson(it)) as MutableMap<String, String>
                        loadAllDataWebView()
                        // Returning here skips the failure log below; every other path, including
                        // an ERROR status or an empty payload, falls through and logs an
                        // "Establish failed" event.
                        return@blockUIForNetworkRequest
                    } ?: postUrlUpdate(activity, cpRepository, aesDecrypt.toString(), "CPEnrollmentTAndCWidget")
                } else {
                    // An empty or missing decrypted payload is reported from the raw encrypted
                    // response instead.
                    handleErrorInSuccess(aesResponse, activity, cpRepository, "CPEnrollmentTAndCWidget")
                }

                val useCase = UseCases.currentUseCase ?: "BankOnly"
                CPServiceLogger.i(
                    getSDKErrorMessage(null, Gson().toJson(aesResponse)),
                    message = widgetConfiguration.type + " - Establish failed",
                    name = widgetConfiguration.type + " - " + useCase + " - Failure"
                )
                CPServiceLogger.sendLog()
            }
        )
    }

    /**
     * Visit the alldata
     */
    private fun loadAllDataWebView() {

        // These keys are added on top of the flattened establish response, so a field with the
        // same flattened name would be overwritten.
        response["url"] = url
        response["app_redirect_url"] = redirectUrl

        if (UseCases.currentUseCase == "RelinkAccount") {
            // A relink opens the web flow on the "resolveAlert" page instead of the default one.
            response["pg"] = "resolveAlert"
        } else if (UseCases.currentUseCase == "StreamLinedEnrollment") {
            AllDataWidgetAction.apply {
                // The deep-link FI id is consumed once: it is copied into the request and cleared,
                // so a later load does not reuse it.
                deepLinkingFiId?.let {
                    response["fi_id"] = it
                    deepLinkingFiId = null
                }

                if (isShowPopup) {
                    // The flag is reset before the dialog is shown, so the popup appears at most
                    // once per flag set, and only when the configured label is non-empty.
                    isShowPopup = false

                    widgetConfiguration.otherResourcesMap?.get("popup.forwardFi.label")?.let {
                        it.takeIf { it.isNotEmpty() }?.let { message ->
                            DialogUtils.showDialog(activity, "", message, DialogUtils.Status.UNKNOWN, isCancelable = true)
                        }
                    }
                }
            }
        }

        FDLogger.d("AllData establish", response.toString())

        // All three callbacks destroy the web view first, so it is torn down before any
        // navigation, back press or alert that follows.
        findViewById<AllDataWebView>(R.id.allDataWebView).apply {
            establish(response)
                .onReturn(object : AllDataCallback<AllData, Map<String, String>> {
                    override fun handle(allData: AllData, parameters: Map<String, String>) {
                        destroyWebView(this@CPAllDataWidgetView.findViewById(R.id.allDataWebView))
                        FDLogger.d("AllData onReturn", parameters.toString())
                        onAllDataReturn(parameters)
                    }
                })
                .onCancel(object : AllDataCallback<AllData, Map<String, String>> {
                    override fun handle(allData: AllData, parameters: Map<String, String>) {
                        FDLogger.d("TEMP_DEBUG", "AllData onBackPressed onCancel!!!")
                        destroyWebView(this@CPAllDataWidgetView.findViewById(R.id.allDataWebView))
                        // Cancelling leaves the widget through the activity's back handling rather
                        // than navigating to another widget.
                        activity.onBackPressed()
                    }
                })
                .onError(object : AllDataCallback<AllData, Map<String, String>> {
                    override fun handle(allData: AllData, parameters: Map<String, String>) {
                        destroyWebView(this@CPAllDataWidgetView.findViewById(R.id.allDataWebView))
                        FDLogger.d("AllData onError", parameters.toString())
                        onAllDataError(parameters)
                    }
                })
        }

    }

    /**
     * Copies the validated account into the shared formData and ApiValues maps, then replaces this
     * widget with the next one. The aggregator transaction id is written to both maps, even when
     * null.
     */
    private fun navigateToEnrollment(accountDetails: Map<String, String>, aggregatorTransactionId: String?) {
        @Suppress("UNCHECKED_CAST")
        val formData = formData as MutableMap<String, String?>
        @Suppress("UNCHECKED_CAST")
        val apiValues = ApiValues.apiValues as MutableMap<String, String?>
        apiValues["aggregatorTransactionId"] = aggregatorTransactionId
        formData["aggregatorTransactionId"] = aggregatorTransactionId
        FDLogger.d("Before change", formData.toString())

        if (UseCases.currentUseCase == "StreamLinedEnrollment") {
            // Account and routing numbers are always written, even as null; the other fields are
            // only written when present.
            formData["accountNumber"] = accountDetails["userIdentificationDetails.accountNumber"]
            formData["routingNumber"] = accountDetails["userIdentificationDetails.routingNumber"]
            accountDetails["userIdentificationDetails.bankName"]?.let { formData["bankName"] = it }
            accountDetails["userIdentificationDetails.bankNickName"]?.let { formData["bankNickName"] = it }
            accountDetails["userIdentificationDetails.bankAccountActualLastFour"]?.let { formData["bankAccountActualLastFour"] = it }
            accountDetails["userIdentificationDetails.accountType"]?.let { formData["accountType"] = it }
        } else {
            // Keys with a bracketed index keep their full name, e.g. "userPhone[0].number"; all
            // other keys use their second dot segment, e.g. "userIdentificationDetails.postalCode"
            // becomes "postalCode". A key with no dot makes split(".")[1] throw; the entry is
            // logged and skipped.
            for (accountDetail in accountDetails) {
                try {
                    var key = accountDetail.key
                    val value = if (Regex("\\[[0-9]+\\]").find(input = key, startIndex = 0) != null) {
                        if (key == "userPhone[0].number" && accountDetail.value.isNotNullAndNotEmpty()) {
                            // When a phone number is present and the form has no phone type yet,
                            // the account's own type is used, falling back to "MOBILE"; the number
                            // itself is normalised by getValidPhoneNumber.
                            val checkValue = formData["userPhone[0].type"]
                            if (checkValue.isNullOrEmpty()) {
                                formData["userPhone[0].type"] = accountDetails["userPhone[0].type"] ?: "MOBILE"
                            }
                            getValidPhoneNumber(accountDetail.value)
                        } else {
                            accountDetail.value
                        }
                    } else {
                        key = key.split(".")[1]
                        if (key == "postalCode") {
                            getValidPostalCode(accountDetail.value)
                        } else {
                            accountDetail.value
                        }
                    }
                    formData[key] = value
                } catch (e: Exception) {
                    FDLogger.e("TEMP_DEBUG", e.message)
                }
            }
        }

        FDLogger.d("After change", formData.toString())

        // This widget is popped first, so going back from the next widget does not return to the
        // web flow.
        findNavController().popBackStack()

        // The next widget is the navigationMap "default" entry, or
        // "CPEnrollmentEditAccountDetailsWidget" when the map is missing, empty or has no such
        // key.
        val nextWidgetName = widgetConfiguration.navigationMap?.takeIf(Map<*, *>::isNotEmpty)?.get(
            "default") ?: "CPEnrollmentEditAccountDetailsWidget"
        findNavController().navigate(
            R.id.singleWidgetFragment,
            Bundle().apply { putString("WIDGET_ID", nextWidgetName) }
        )
    }

    /**
     * Handling alert resolution return
     */

    private fun onAlertResolutionReturn(parameters : Map<String, String>?) {
        // Handles a relink return using the action stored by onAllDataReturn. A null action is
        // treated as an error and shows the failure alert instead of navigating.
        @Suppress("UNCHECKED_CAST")
        val formData = formData as MutableMap<String, String?>
        @Suppress("UNCHECKED_CAST")
        val apiValues = ApiValues.apiValues as MutableMap<String, String?>
        FDLogger.map("TEMP_DEBUG", parameters)
        AllDataWidgetAction.action?.apply {
            // An existing fdAccountID in the form is mirrored into ApiValues for every non-null
            // action.
            formData["fdAccountID"]?.let { apiValues["fdAccountID"] = it }

            when (this) {
                "SUBMIT" -> {
                    // SUBMIT passes the session ID from the establish response to the next widget
                    // through both maps.
                    formData["allDataSessionID"] = response["aggregator.allDataSessionID"]
                    apiValues["allDataSessionID"] = response["aggregator.allDataSessionID"]
                }

                "DELETE" -> {
                    formData["reason"] = "User deleted relink account"
                    apiValues["reason"] = "User deleted relink account"
                }

                "SELECTNEWINSTITUTION" -> {
                    FDLogger.d("TEMP_DEBUG", "AllData SelectNewInstitution onCancel!!!")
                    // SELECTNEWINSTITUTION backs out of the widget and returns before the
                    // navigation below.
                    activity.onBackPressed()
                    return
                }
            }

            // Any action other than SELECTNEWINSTITUTION, including unrecognised ones, reaches
            // this navigation, with no extra form fields for the unrecognised ones.
            findNavController().popBackStack()
            val nextWidgetName = widgetConfiguration.navigationMap?.takeIf(Map<*, *>::isNotEmpty)
                ?.get("default") ?: "CPEnrollmentEditAccountDetailsWidget"
            findNavController().navigate(
                R.id.singleWidgetFragment,
                Bundle().apply { putString("WIDGET_ID", nextWidgetName) }
            )
        } ?: onAllDataError(parameters)
    }

    private fun onAllDataError(parameters: Map<String, String>?) {
        // The error code is stored globally and also embedded in the error JSON shown by the
        // status alert.
        AllDataWidgetAction.errorCode = parameters?.get("errorCode")
        val useCase= UseCases.currentUseCase ?: "BankOnly"
        // The event name follows "<widget type> - <use case> - Failure", with "BankOnly" used when
        // no use case is set.
        val analyticsEvent = (widgetConfiguration.type + " - " + useCase + " - " + "Failure")
        CPServiceLogger.i(parameters.toString(), message = "All Data Error", name = analyticsEvent)
        CPServiceLogger.sendLog()
        showSDKStatusAlert(
            activity,
            getCPSDKResponse(
                getErrorJson(
                    CPSDKErrorCode.ALLDATA_WIDGET_FAILED,
                    null,
                    AllDataWidgetAction.errorCode
                )
            ),
            "CPAllDataWidget"
        )
    }

    private fun onAllDataReturn(parameters : Map<String, String>?) {
        AllDataWidgetAction.apply {
            // All three fields are overwritten on every return, becoming null when a key is
            // absent; e.g. an action of "submit" is stored as "SUBMIT".
            action = parameters?.get("action")?.uppercase()
            errorCode = parameters?.get("errorCode")
            runtimeErrorFiId = parameters?.get("FIID")
        }

        if (UseCases.currentUseCase == "RelinkAccount") {
            onAlertResolutionReturn(parameters)
        } else {
            onEnrollmentReturn(parameters)
        }
    }

    /**
     * Execute Validate Api Call to fetch account details
     */

    private fun onBankLoginReturn(parameters : Map<String, String>?) {
        // Sends the session ID from the establish response to the validate endpoint and, on
        // success, continues into navigateToEnrollment with the first returned account.
        @Suppress("UNCHECKED_CAST")
        val formData = formData as MutableMap<String, String?>
        @Suppress("UNCHECKED_CAST")
        val apiValues = ApiValues.apiValues as MutableMap<String, String?>
        FDLogger.map("TEMP_DEBUG", parameters)
        // The session ID is also copied into the shared maps so later widgets can read it.
        formData["allDataSessionID"] = response["aggregator.allDataSessionID"]
        apiValues["allDataSessionID"] = response["aggregator.allDataSessionID"]
        val payload = mutableMapOf<String,String>()
        // Cleared so the validate request carries freshly built default metadata only.
        apiMetadataMap.clear()
        payload.addDefaultApiMetaMap(apiMetadataMap)
        // The progress indicator is dismissed in this method only when an account is found.
        activity.showProgress()
        val request = payload.convertMapToCPSaveAccountRequest(
            gson = gson,
            fdCustomerId = cpConfigurationInternal.fdCustomerId!!,
            apiMetadata = apiMetadataMap,
            activeWidgetList = configurationManager.mainScreenConfiguration?.widgets,
            algorithm = Crypto.RSA_TRANSFORMATION,
            publicKey = cpConfigurationInternal.publicKey!!,
            base64Provider = base64Provider,
            aesBuilder = aesBuilder,
            userSysDetails = null,
            aggregator = Aggregator(adapter = getAdapter(), allDataSessionId = AllDataSessionId(response.get("aggregator.allDataSessionID")))
        )

        activity.blockUIForNetworkRequest(
            lifecycleOwner = activity,
            progressDialog = null,
            showDeveloperError = false,
            mutableLiveData = cpRepository.updateCPApi(request, "/gateway/v2/connectpay/onlinebanklogin/validate"),
            handleNetworkException = {
                handleNetworkError(activity, cpRepository, it, "CPEnrollmentTAndCWidget")
                true
            },
            success = { aesResponse ->
                val aesDecrypt = aesResponse.componentDelta?.let {
                    return@let aesBuilder.aesDecrypt(it)
                }

                FDLogger.d("TEMP_DEBUG", "decryptedPayload length = ${aesDecrypt?.length}")
                if (aesDecrypt.isNotNullAndNotEmpty()) {
                    // The body is accepted only when its account array is non-empty and its first
                    // element is non-null; otherwise postUrlUpdate receives the decrypted text.
                    Gson().fromJson(
                        aesDecrypt,
                        OnlineBankLoginEstablishRequest::class.java
                    )?.takeIf {
                        it.account?.takeIf { account -> account.size() > 0 }?.let { element ->
                            element[0]
                        } != null
                    }?.let {
                        activity.dismissProgress()
                        // Only the first account is used; it is flattened into dotted keys that
                        // navigateToEnrollment maps onto form fields.
                        val account = JsonFlattener.flattenAsMap(Gson().toJson(it.account[0])) as MutableMap<String, String>
                        navigateToEnrollment(account, it.aggregator?.aggregatorTransactionId)
                        return@blockUIForNetworkRequest
                    } ?: postUrlUpdate(activity, cpRepository, aesDecrypt.toString(), "CPEnrollmentTAndCWidget")
                } else {
                    handleErrorInSuccess(aesResponse, activity, cpRepository, "CPEnrollmentTAndCWidget")
                }

                val useCase = UseCases.currentUseCase ?: "BankOnly"
                CPServiceLogger.i(
                    getSDKErrorMessage(null, Gson().toJson(aesResponse)),
                    message = widgetConfiguration.type + " - Validate failed",
                    name = widgetConfiguration.type + " - " + useCase + " - Failure"
                )
                CPServiceLogger.sendLog()
            }
        )
    }

    /**
     * Handling the application's return
     */

    private fun onEnrollmentReturn(parameters : Map<String, String>?) {
        // Manual verification is chosen for VERIFYMANUALLY or INACTIVEFI, or when both an error
        // code and an FIID came back. SUBMIT and every other case call validate.
        when {
            (AllDataWidgetAction.action == "VERIFYMANUALLY")
                    || (AllDataWidgetAction.action == "INACTIVEFI")
                    || (AllDataWidgetAction.errorCode.isNotNullAndNotEmpty() && AllDataWidgetAction.runtimeErrorFiId.isNotNullAndNotEmpty()) -> {
                onManualReturn()
            }

            (AllDataWidgetAction.action == "SUBMIT") -> {
                onBankLoginReturn(parameters)
            }

            else -> {
                onBankLoginReturn(parameters)
            }
        }
    }

    /**
     * Handling manual return
     */
    private fun onManualReturn() {
        // Pops this widget before opening the manual verification widget, so back does not return
        // to the web flow.
        findNavController().popBackStack()
        findNavController().navigate(
            R.id.singleWidgetFragment,
            Bundle().apply { putString("WIDGET_ID", "CPVerifyManuallyWidget") }
        )
    }

    override fun onAttachedToWindow() {
        // Progress is shown as soon as the view is attached, covering the wait for the establish
        // response.
        activity.showProgress()
        super.onAttachedToWindow()
    }

    companion object {
        private const val PRODUCTION_URL = "https://aggregation-ui.example/alldata"
        private const val TEST_URL = "https://aggregation-ui-uat.example/alldata"
        private const val TEST_ALERT_RESOLUTION_URL =
            "https://alerts-qa.example/PFM_UI/widgets/base/addaccounts/alerts/resolveAlertWidget.iface"
        private const val PROD_ALERT_RESOLUTION_URL =
            "https://alerts.example/PFM_UI/widgets/base/addaccounts/alerts/resolveAlertWidget.iface"
    }
}
