/*
 * Shows the enrollment option layout with a single choice: its next button navigates to the single
 * widget fragment with WIDGET_ID set to CPEnrollmentAccountDetailsWidget, and its other button is
 * hidden. The action bar title, subtitle, secure warning, optional description and button labels,
 * and privacy policy button are all set from the widget configuration. Cancel goes back through
 * the activity's back press.
 */
package com.obrelia.cpsdk.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import com.cydabex.R
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.setHtmlText
import com.obrelia.sdk.setupPrivacyPolicy
import com.obrelia.sdk.ui.AppButton
import com.obrelia.sdk.ui.AppTextView
import com.obrelia.sdk.ui.BaseWidgetView
import com.obrelia.sdk.ui.SDKActivity

@SuppressLint("ViewConstructor")
class CPManualOnlyWidgetView(val activity: SDKActivity) : BaseWidgetView(activity) {

    override fun cancel() {
        activity.onBackPressed()
    }

    override fun getResourceId() = R.layout.widget_cp_enrollment_option

    override fun initializeFromConfiguration(widgetConfiguration: WidgetConfiguration) {
        setupView()
        // The click navigates straight to singleWidgetFragment, passing the widget to open under
        // the WIDGET_ID key.
        findViewById<AppButton>(R.id.nextButton).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.singleWidgetFragment, Bundle().apply {
            putString("WIDGET_ID", "CPEnrollmentAccountDetailsWidget")
        }))
        findViewById<AppButton>(R.id.otherButton).visibility = View.GONE

        setActionBarTitle(widgetConfiguration)
        setSubTitle(widgetConfiguration)
        configureSecureWarning(widgetConfiguration)
        // Labels are applied only when present and non-empty, so blank entries leave the layout's
        // text unchanged.
        widgetConfiguration.otherResourcesMap?.let {
            val descriptionLabel = it["description.label"]?.takeIf { label -> label.isNotEmpty() }
            descriptionLabel?.let { label ->
                val description = findViewById<AppTextView>(R.id.description)
                description.setHtmlText(label)
            }
            val bankLoginButtonLabel = it["bankLoginButton.label"]?.takeIf { label -> label.isNotEmpty() }
            bankLoginButtonLabel?.let { label ->
                val nextButton = findViewById<TextView>(R.id.nextButton)
                nextButton.setHtmlText(label)
            }
        }
        // The lookup is nullable, so a layout without privacyPolicyButton is skipped instead of
        // failing.
        findViewById<AppButton?>(R.id.privacyPolicyButton)?.setupPrivacyPolicy(activity, widgetConfiguration)
    }
}
