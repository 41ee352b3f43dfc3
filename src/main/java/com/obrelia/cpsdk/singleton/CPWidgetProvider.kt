/*
 * Turns a widget type name into a newly built view for the given SDKActivity, as the
 * WidgetProvider implementation. The name is compared by exact, case-sensitive string match
 * against a fixed list. Several update names share one view class. Any name not listed, including
 * a misspelled one, yields CPCommonWidgetView instead of failing.
 */
package com.obrelia.cpsdk.singleton

import android.view.View

import com.obrelia.cpsdk.widget.CPAllDataWidgetView
import com.obrelia.cpsdk.widget.CPBankListWidgetView
import com.obrelia.cpsdk.widget.CPBankOnlyWidgetView
import com.obrelia.cpsdk.widget.CPCommonWidgetView
import com.obrelia.cpsdk.widget.CPEnrollmentAccountDetailsWidgetView
import com.obrelia.cpsdk.widget.CPEnrollmentEditAccountDetailsWidgetView
import com.obrelia.cpsdk.widget.CPEnrollmentOptionWidgetView
import com.obrelia.cpsdk.widget.CPEnrollmentTAndCWidgetView
import com.obrelia.cpsdk.widget.CPManualDepositWidgetView
import com.obrelia.cpsdk.widget.CPManualOnlyWidgetView
import com.obrelia.cpsdk.widget.CPNewBankOnlyWidgetView
import com.obrelia.cpsdk.widget.CPPWMBWidgetView
import com.obrelia.cpsdk.widget.CPPrivacyPolicyWidgetView
import com.obrelia.cpsdk.widget.CPRelinkWidgetView
import com.obrelia.cpsdk.widget.CPStreamlinedEnrollmentWidget
import com.obrelia.cpsdk.widget.CPTransparentWidget
import com.obrelia.cpsdk.widget.CPUpdateBankDetailsWidgetView
import com.obrelia.cpsdk.widget.CPUpdateEditBankDetailsWidget
import com.obrelia.cpsdk.widget.CPUpdateEnrollmentWidgetView
import com.obrelia.cpsdk.widget.CPVerifyManuallyWidgetView
import com.obrelia.sdk.singleton.WidgetProvider
import com.obrelia.sdk.ui.SDKActivity

class CPWidgetProvider: WidgetProvider
{
    // Each call constructs a fresh view and nothing is cached, so two calls with the same type
    // give two separate instances.
    override fun getWidget(type: String, sdkActivity: SDKActivity): View {
        // Declared without a value and assigned once by the when below; the else branch makes the
        // when exhaustive, so it is always set.
        val widget: View

        // Example: "CPAllDataWidget" gives CPAllDataWidgetView, while "CPAllData" or
        // "cpalldatawidget" falls through to else and gives CPCommonWidgetView.
        widget = when (type)
        {
          "CPEnrollmentAccountDetailsWidget" ->
            {
                // Many keys are the class name without its View suffix, but that link exists only
                // in this when; renaming a key or a class means changing its branch here.
                CPEnrollmentAccountDetailsWidgetView(sdkActivity)
            }

            "CPAllDataWidget" -> {
                CPAllDataWidgetView(sdkActivity) }

            "CPManualOnlyWidget" -> {
                CPManualOnlyWidgetView(sdkActivity)
            }

            "CPManualDepositWidget" -> {
                CPManualDepositWidgetView(sdkActivity)
            }

            "CPVerifyManuallyWidget" -> {
                CPVerifyManuallyWidgetView(sdkActivity)
            }

            "CPRelinkWidget" -> {
                CPRelinkWidgetView(sdkActivity)
            }

            "CPBankListWidget" -> {
                CPBankListWidgetView(sdkActivity)
            }

            "CPBankOnlyWidget" -> {
                CPBankOnlyWidgetView(sdkActivity)
            }

            "CPEnrollmentOptionWidget" -> {
                CPEnrollmentOptionWidgetView(sdkActivity)
            }

            "CPPWMBWidget" -> {
                CPPWMBWidgetView(sdkActivity)
            }

            "CPUpdateBankDetailsWidget" -> {
                CPUpdateBankDetailsWidgetView(sdkActivity)
            }

            "CPUpdateEditBankDetailsWidget" -> {
                // Here the key and the class name are identical, with no View suffix.
                CPUpdateEditBankDetailsWidget(sdkActivity)
            }

            "CPUpdateOtherDetailsWidget",
            "CPUpdateSecurityQuestionWidget"->
            {
                // CPUpdateEnrollmentWidgetView serves six keys in all: these two plus
                // CPUpdatePersonalInformationWidget, CPUpdateAddressWidget,
                // CPUpdateCardDetailsWidget and CPUpdatePinWidget. It receives only sdkActivity,
                // never the type name.
                CPUpdateEnrollmentWidgetView(sdkActivity)
            }

            "CPNewBankOnlyWidget" -> {
                CPNewBankOnlyWidgetView(sdkActivity)
            }

            "CPEnrollmentTAndCWidget" -> {
                CPEnrollmentTAndCWidgetView(sdkActivity)
            }

            "CPPrivacyPolicyWidget" -> {
                CPPrivacyPolicyWidgetView(sdkActivity)
            }

            "CPUpdatePersonalInformationWidget"->
            {
                // Gives the same view as the CPUpdateOtherDetailsWidget branch.
                CPUpdateEnrollmentWidgetView(sdkActivity)
            }

            "CPUpdateAddressWidget"->
            {
                CPUpdateEnrollmentWidgetView(sdkActivity)
            }

            "CPUpdateCardDetailsWidget"->
            {
                CPUpdateEnrollmentWidgetView(sdkActivity)
            }

            "CPEnrollmentEditAccountDetailsWidget"->
            {
                CPEnrollmentEditAccountDetailsWidgetView(sdkActivity)
            }

            "CPUpdatePinWidget"->
            {
                // Also gives the shared CPUpdateEnrollmentWidgetView.
                CPUpdateEnrollmentWidgetView(sdkActivity)
            }

            "CPTransparentWidget"->
            {
                // Key and class name are identical for this branch and the next.
                CPTransparentWidget(sdkActivity)
            }
            "CPStreamlinedEnrollmentWidget"->
            {
                CPStreamlinedEnrollmentWidget(sdkActivity)
            }

            else -> CPCommonWidgetView(sdkActivity)
        }

        return widget

    }
}
