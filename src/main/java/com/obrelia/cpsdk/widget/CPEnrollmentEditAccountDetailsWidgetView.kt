/*
 * Enrollment widget for editing account details, with the same flow as
 * CPEnrollmentAccountDetailsWidgetView. Next runs updateFieldForState, which turns a "state"
 * dropdown's shown text into its id, passes the value to checkState and stores any pair it returns
 * in ApiValues.apiValues. It then opens "CPEnrollmentTAndCWidget". Cancel goes back, and the
 * privacy-policy button is wired only if the layout has one.
 */
package com.obrelia.cpsdk.widget

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.findNavController
import com.obrelia.cpsdk.CPConfigurationInternal
import com.cydabex.R
import com.obrelia.sdk.di.koin
import com.obrelia.sdk.model.InputType
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.setupPrivacyPolicy
import com.obrelia.sdk.ui.ApiValues
import com.obrelia.sdk.ui.AppButton
import com.obrelia.sdk.ui.BaseWidgetView
import com.obrelia.sdk.ui.SDKActivity
import com.obrelia.sdk.viewholder.DisplayAndEditFieldViewHolder

@SuppressLint("ViewConstructor")
class CPEnrollmentEditAccountDetailsWidgetView(val activity: SDKActivity) :
    BaseWidgetView(activity) {
    companion object {
        private const val STATE_ID = "state"
    }

    /**
     * Resolved from the Koin container on first access through the inject delegate.
     */
    private val cpConfigurationInternal: CPConfigurationInternal by koin.inject()

    private fun updateFieldForState() {
        val stateCountry = fieldViewHolders
            .filter { it.id == STATE_ID }

        for (view in stateCountry) {
            // If a dropdown's shown text has no matching id, the !! below throws.
            val state = if (view.inputType == InputType.Dropdown)
                (view as DisplayAndEditFieldViewHolder).displayValueToId(view.stringValue)!!
            else
                view.stringValue

            // A null result from checkState means nothing is written for that field.
            view.checkState(state)?.let {
                ApiValues.apiValues[it.first] = it.second
            }
        }
    }

    override fun cancel() {
        activity.onBackPressed()
    }

    override fun initializeFromConfiguration(widgetConfiguration: WidgetConfiguration) {
        super.initializeFromConfiguration(widgetConfiguration)

        val privacyPolicyButton: AppButton? = findViewById(R.id.privacyPolicyButton)
        privacyPolicyButton?.setupPrivacyPolicy(activity, widgetConfiguration)
    }

    override fun next() {
        // State values are stored before navigating, so the next widget sees them.
        updateFieldForState()
        findNavController().navigate(
            R.id.singleWidgetFragment, Bundle().apply {
                putString(
                    "WIDGET_ID",
                    "CPEnrollmentTAndCWidget",
                )
            },
        )
    }
}
