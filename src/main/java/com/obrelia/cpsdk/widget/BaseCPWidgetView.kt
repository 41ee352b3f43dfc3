/*
 * Supplies the shared submit path for the payment-profile widgets: next() starts ThreatMetrix
 * profiling and waits for its result before doing anything else. Once the result arrives, it picks
 * device details, an aggregator and a gateway URL from the widget type and the current use case.
 * It then fills in required phone and driver's license fields in the shared ApiValues.apiValues
 * map and runs presendTransformation on it. Finally it hands everything to sendDataToServer, so
 * any change to the map must happen before that call.
 */
package com.obrelia.cpsdk.widget

import android.annotation.SuppressLint
import com.obrelia.cpsdk.Aggregator
import com.obrelia.cpsdk.AllDataSessionId
import com.obrelia.cpsdk.AllDataWidgetAction
import com.obrelia.cpsdk.CPConfigurationInternal
import com.cydabex.R
import com.obrelia.cpsdk.UseCases
import com.obrelia.cpsdk.UserSysDetails
import com.obrelia.cpsdk.getAdapter
import com.obrelia.cpsdk.sendDataToServer
import com.obrelia.cpsdk.singleton.AesBuilder
import com.obrelia.cpsdk.singleton.Base64Provider
import com.obrelia.cpsdk.singleton.CPRepository
import com.obrelia.cpsdk.singleton.ThreatMetrixWrapper
import com.obrelia.sdk.di.koin
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.setupPrivacyPolicy
import com.obrelia.sdk.ui.ApiValues
import com.obrelia.sdk.ui.AppButton
import com.obrelia.sdk.ui.BaseWidgetView
import com.obrelia.sdk.ui.SDKActivity
import com.obrelia.util.network.SingleLiveEvent
import com.obrelia.util.utils.FDLogger
import com.obrelia.util.utils.isNotNullAndNotEmpty
import com.google.gson.Gson
import com.threatmetrix.TrustDefender.RL.TMXProfilingHandle

/**
 * Overrides the behavior of next, to branch out the ThreatMetrix signal
 */
@SuppressLint("ViewConstructor")
open class BaseCPWidgetView(private val activity: SDKActivity) : BaseWidgetView(activity) {

    /**
     * Each dependency is looked up in the Koin container on first access and then reused for the
     * life of this view.
     */
    val aesBuilder: AesBuilder by lazy { koin.get() }
    val cpRepository: CPRepository by lazy { koin.get() }
    val gson: Gson by lazy { koin.get() }
    val threatMetrixWrapper: ThreatMetrixWrapper by lazy { koin.get() }
    val base64Provider: Base64Provider by lazy { koin.get() }
    val cpConfigurationInternal: CPConfigurationInternal by lazy { koin.get() }

    // Applied to the API values right before they are sent to the server
    var presendTransformation: (MutableMap<String, String>) -> Unit = { }

    /**
     * Executes the ThreatMetrix API
     */
    private fun doThreatMetrixProfiling(): SingleLiveEvent<TMXProfilingHandle.Result?> {
        val liveData = SingleLiveEvent<TMXProfilingHandle.Result?>()

        // apply runs whether or not the configured orgId is null, so init always receives the
        // possibly-null org id as its receiver value.
        configurationManager.mainScreenConfiguration?.threatmetrix?.orgId.apply {

            /* Initialize Threat Metrix SDK  */
            threatMetrixWrapper.init(context, this) {
                FDLogger.d("THREATMETRIX", "Profiling Completed [Status] [ ${it?.status?.desc ?: "Unknown"} ]")
                // Publish the result after a short delay
                handler.postDelayed({
                    // Setting the value here is what resumes next(), so the submit only continues
                    // once this callback has fired and the delay has passed.
                    liveData.value = it
                }, 100)

            }
        }
        return liveData
    }

    /**
     * A special method to hardcode some API presets for all widgets.
     */
    private fun fuseMandatoryAPIData() {

        /* ================== Phone Number Fuser =======================================================================*/
        /* Drop phone type and primary flag if no phone number was supplied */
        val phoneType = (formData["userPhone[0].type"]) ?: "MOBILE"
        // With no phone number, the phone type and primary flag are dropped so no half-filled
        // phone entry is sent. For example, a null or empty number removes both keys.
        if (ApiValues.apiValues["userPhone[0].number"].isNullOrEmpty()) {
            ApiValues.apiValues.remove("userPhone[0].primary")
            ApiValues.apiValues.remove("userPhone[0].type")
        } else {
            // With a number such as "5551234" and no type key, the result is primary "Y" and type
            // taken from formData, or "MOBILE" if formData has none.
            ApiValues.apiValues["userPhone[0].primary"] = "Y"

            // Backup value for phone type
            if (!ApiValues.apiValues.containsKey("userPhone[0].type")) {
                ApiValues.apiValues["userPhone[0].type"] = phoneType
            }
        }
        /* ============================================================================================================*/

        /* Backup value for driver's license state when a driver's license number is supplied */
        if (ApiValues.apiValues["driverLicenseNumber"].isNotNullAndNotEmpty() && ApiValues.apiValues["driverLicenseState"].isNullOrEmpty()) {
            // The state comes from formData when it has one, otherwise it defaults to "WA". This
            // branch and the one below cannot both run, because they test the number in opposite
            // ways.
            ApiValues.apiValues["driverLicenseState"] = (formData["driverLicenseState"]) ?: "WA"
        }

        /* Backup value for driver's license number when a driver's license state is supplied */
        if (ApiValues.apiValues["driverLicenseNumber"].isNullOrEmpty() && ApiValues.apiValues["driverLicenseState"].isNotNullAndNotEmpty()) {
            // When only the state is present, the number is copied from formData if it has one.
            ApiValues.apiValues["driverLicenseNumber"] = (formData["driverLicenseNumber"]) ?: ""
        }

    }

    override fun cancel() = activity.onBackPressed()

    open fun getActiveWidgetList(): Map<String, WidgetConfiguration?> {
        // The !! throws if the main screen configuration or its widget map is null. Subclasses can
        // override this to change which widgets are passed to sendDataToServer.
        return configurationManager.mainScreenConfiguration?.widgets!!
    }

    override fun initializeFromConfiguration(widgetConfiguration: WidgetConfiguration) {
        super.initializeFromConfiguration(widgetConfiguration)
        // The lookup may return null when the layout has no privacy policy button, so setup is
        // skipped in that case.
        val button = findViewById<AppButton>(R.id.privacyPolicyButton)
        button?.setupPrivacyPolicy(activity, widgetConfiguration)
    }

    override fun next() {
        // The progress indicator is shown before profiling starts. Everything below runs only in
        // the observer, after the profiling result has been delivered.
        activity.showProgress()
        doThreatMetrixProfiling().observeForever { tmxResult: TMXProfilingHandle.Result? ->

            val userSysDetails = when (widgetConfiguration.type) {

                "CPTransparentWidget" -> when (UseCases.currentUseCase) {
                    // With no use case, or with "RelinkAccount", the transparent widget sends no
                    // ThreatMetrix org and session details.
                    null -> null
                    "RelinkAccount" -> null
                    else -> UserSysDetails(threatMetrixWrapper.orgID, threatMetrixWrapper.sessionId)
                }
                "CPUpdateEditBankDetailsWidget", "CPUpdateBankDetailsWidget", "CPVerifyManuallyWidget", "CPUpdatePersonalInformationWidget", "CPEnrollmentTAndCWidget" -> UserSysDetails(
                    threatMetrixWrapper.orgID, threatMetrixWrapper.sessionId
                )
                else -> null
            }

            val aggregator = when (widgetConfiguration.type) {

                "CPTransparentWidget" -> when (UseCases.currentUseCase) {
                    // For a relink, the aggregator is built from allDataSessionID only when the
                    // action is "SUBMIT". For example, a "DELETE" action gives a null aggregator,
                    // null device details and the close URL.
                    null -> null
                    "RelinkAccount" -> if (AllDataWidgetAction.action == "SUBMIT") ApiValues.apiValues["allDataSessionID"]?.let { Aggregator(getAdapter(), allDataSessionId = AllDataSessionId(it)) } else null

                    else -> ApiValues.apiValues["aggregatorTransactionId"]?.let { Aggregator(getAdapter(), it) }
                }

                "CPUpdateCardDetailsWidget", "CPUpdateOtherDetailsWidget", "CPUpdateEditBankDetailsWidget", "CPUpdateAddressWidget", "CPUpdateBankDetailsWidget", "CPUpdateSecurityQuestionWidget", "CPVerifyManuallyWidget", "CPUpdatePersonalInformationWidget", "CPEnrollmentTAndCWidget", "CPUpdatePinWidget" -> ApiValues.apiValues["aggregatorTransactionId"]?.let { Aggregator(getAdapter(), it) }
                else -> null
            }


            // Ensure that mandatory fields are sent here by fusing them
            fuseMandatoryAPIData()

            // Transform prior to firing to service
            presendTransformation.invoke(ApiValues.apiValues)
            // The aggregator is chosen before the fuse and transform steps, so it reads
            // aggregatorTransactionId as it stood before either step changed the map.
            val apiMetadataMap = configurationManager.apiMetadataMap

            // Any widget type or use case not matched below gets an empty URL.
            val url = when (widgetConfiguration.type) {
                "CPUpdateCardDetailsWidget", "CPUpdateOtherDetailsWidget", "CPUpdateEditBankDetailsWidget", "CPUpdateAddressWidget", "CPUpdateBankDetailsWidget", "CPUpdateSecurityQuestionWidget", "CPUpdatePersonalInformationWidget",
                "CPUpdatePinWidget",
                -> "/gateway/v2/connectpay/consumerprofile/update"
                "CPTransparentWidget" -> {
                    when (UseCases.currentUseCase) {
                        null -> ""
                        "RelinkAccount" -> when (AllDataWidgetAction.action) {
                            "SUBMIT" -> "/gateway/v2/connectpay/onlinebanklogin/relink"
                            "DELETE" -> "/gateway/v2/connectpay/consumerprofile/close"
                            else -> ""
                        }

                        else -> "/gateway/v2/connectpay/consumerprofile/enrollment"
                    }
                }
                "CPAccountValidationWidget" -> "/gateway/v2/connectpay/consumerprofile/load"
                "CPVerifyManuallyWidget" -> "/gateway/v2/connectpay/consumerprofile/enrollment"
                "CPCloseAccountWidget" -> "/gateway/v2/connectpay/consumerprofile/close"
                "CPManualDepositWidget" -> "/gateway/v2/connectpay/consumerprofile/validate"
                "CPEnrollmentTAndCWidget" -> "/gateway/v2/connectpay/consumerprofile/enrollment"
                else -> ""
            }

            // This call receives the map after fusing and transformation, so presendTransformation
            // sees the filled-in fields and can overwrite them.
            ApiValues.apiValues.sendDataToServer(activity, cpConfigurationInternal, base64Provider, cpRepository, gson, apiMetadataMap, getActiveWidgetList(), url, aesBuilder, userSysDetails, aggregator, widgetConfiguration.type)
        }
    }

    override fun setupView() {
        super.setupView()
        // The tag is set after the base class setup, so this value replaces any tag that setup
        // assigned.
        tag = "BaseCPWidgetView"
    }
}
