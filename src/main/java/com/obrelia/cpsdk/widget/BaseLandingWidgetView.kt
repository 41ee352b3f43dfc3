/*
 * Builds the enrollment landing screen from a widget configuration. The next button navigates to
 * the single-widget screen, and the secondary button is hidden. The action bar, subtitle, security
 * warning, description, button label and privacy-policy button are filled from the configuration.
 * Cancelling delegates to the activity's back handling.
 */
package com.obrelia.cpsdk.widget

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.navigation.Navigation

import com.cydabex.R
import com.obrelia.cpsdk.getOBLWidget
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.setHtmlText
import com.obrelia.sdk.setupPrivacyPolicy
import com.obrelia.sdk.ui.AppButton
import com.obrelia.sdk.ui.AppTextView
import com.obrelia.sdk.ui.BaseWidgetView
import com.obrelia.sdk.ui.SDKActivity

@SuppressLint("ViewConstructor")
open class BaseLandingWidgetView(activity: SDKActivity) : BaseWidgetView(activity) {

    open val activity = activity

    override fun getResourceId(): Int {
        return R.layout.widget_cp_enrollment_option
    }

    override fun cancel() {
        activity.onBackPressed()
    }

    override fun initializeFromConfiguration(widgetConfiguration: WidgetConfiguration) {
        setupView()

        // The bundle, and so the value from `getOBLWidget()`, is built once here during setup, not
        // at click time.
        findViewById<AppButton>(R.id.nextButton).apply {
            setOnClickListener(
                Navigation.createNavigateOnClickListener(
                    R.id.singleWidgetFragment,
                    Bundle().apply { putString("WIDGET_ID", getOBLWidget()) }
                )
            )
        }

        findViewById<AppButton>(R.id.otherButton).apply {
            visibility = GONE
        }

        setActionBarTitle(widgetConfiguration)

        setSubTitle(widgetConfiguration)

        configureSecureWarning(widgetConfiguration)

        // An empty string, like a missing key, leaves the layout's existing description text
        // unchanged.
        widgetConfiguration.otherResourcesMap?.let { others ->
            others["description.label"]?.let { description ->
                val descriptionText = if (description.isNotEmpty()) description else null
                descriptionText?.let {
                    findViewById<AppTextView>(R.id.description).apply {
                        this.setHtmlText(it)
                    }
                }
            }
            // The same rule applies to the button label: only a non-empty value replaces the
            // layout's text.
            others["bankLoginButton.label"]?.let { label ->
                val labelText = if (label.isNotEmpty()) label else null
                labelText?.let {
                    findViewById<AppButton>(R.id.nextButton).apply {
                        this.setHtmlText(label)
                    }
                }
            }
        }

        val privacyPolicyButton = findViewById<AppButton>(R.id.privacyPolicyButton)
        // `findViewById` returns null when the layout has no privacy-policy button, in which case
        // setup is skipped.
        privacyPolicyButton?.let {
            privacyPolicyButton.setupPrivacyPolicy(activity, widgetConfiguration)
        }

    }

}
