/*
 * Lets the user choose between logging in to a bank and entering account details by hand during
 * enrollment. initializeFromConfiguration does not call super. It points both buttons at
 * singleWidgetFragment and takes each target widget id from navigationMap, falling back to a
 * default. It then sets the title, subtitle and secure warning, and replaces the description and
 * button labels only where otherResourcesMap holds a non-empty value.
 */
package com.obrelia.cpsdk.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import androidx.navigation.Navigation
import com.obrelia.cpsdk.getOBLWidget
import com.cydabex.R
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.setHtmlText
import com.obrelia.sdk.setupPrivacyPolicy
import com.obrelia.sdk.ui.AppButton
import com.obrelia.sdk.ui.AppTextView
import com.obrelia.sdk.ui.BaseWidgetView
import com.obrelia.sdk.ui.SDKActivity

@SuppressLint("ViewConstructor")
class CPEnrollmentOptionWidgetView(val activity: SDKActivity) : BaseWidgetView(activity) {
    override fun cancel() {
        activity.onBackPressed()
    }

    override fun getResourceId() = R.layout.widget_cp_enrollment_option

    override fun initializeFromConfiguration(widgetConfiguration: WidgetConfiguration) {
        setupView()
        // The Bundle is built here, so the target id is fixed when the widget is configured, not
        // when the button is tapped.
        findViewById<AppButton>(R.id.nextButton).setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.singleWidgetFragment, Bundle().apply {
                    putString(
                        "WIDGET_ID",
                        // "BankLogin" or a missing entry both lead to the OBL widget
                        widgetConfiguration.navigationMap
                            ?.takeIf { it.isNotEmpty() }
                            ?.get("bankLoginButton")
                            ?.let { if (it == "BankLogin") getOBLWidget() else it }
                            ?: getOBLWidget(),
                    )
                },
            ),
        )

        findViewById<AppButton>(R.id.otherButton).setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.singleWidgetFragment, Bundle().apply {
                    // Example: a null or empty map, or one with no "manualButton" key, gives
                    // "CPEnrollmentAccountDetailsWidget". {"manualButton": "X"} gives "X".
                    putString(
                        "WIDGET_ID",
                        widgetConfiguration.navigationMap
                            ?.takeIf { it.isNotEmpty() }
                            ?.get("manualButton")
                            ?: "CPEnrollmentAccountDetailsWidget",
                    )
                },
            ),
        )

        setActionBarTitle(widgetConfiguration)
        setSubTitle(widgetConfiguration)
        configureSecureWarning(widgetConfiguration)

        // Without otherResourcesMap, the layout's own texts stay.
        widgetConfiguration.otherResourcesMap?.let {
            it["description.label"]?.takeIf { label -> label.isNotEmpty() }?.let { description ->
                findViewById<AppTextView>(R.id.description).setHtmlText(description)
            }
            it["bankLoginButton.label"]?.takeIf { label -> label.isNotEmpty() }?.let { bankLogin ->
                findViewById<TextView>(R.id.nextButton).setHtmlText(bankLogin)
            }
            it["manualButton.label"]?.takeIf { label -> label.isNotEmpty() }?.let { manual ->
                findViewById<AppButton>(R.id.otherButton).setHtmlText(manual)
            }
        }

        // The lookup is nullable, so layouts without a privacy-policy button simply skip this
        // step.
        findViewById<AppButton?>(R.id.privacyPolicyButton)?.setupPrivacyPolicy(
            activity,
            widgetConfiguration,
        )
    }
}
