/*
 * Shows an enrollment terms-and-conditions page and requires the user to accept it before the
 * widget validates. initializeFromConfiguration picks a terms document and version key from the
 * corporateAccountFlag value in ApiValues, loads that HTML into the WebView inside a bordered
 * ScrollView, and registers an agreedTncVersion field under userDetails. A scroll listener enables
 * the checkbox near the end of the terms, presendTransformation later sends the chosen version
 * from extraConfig, and validate fails with an error while the checkbox is unchecked.
 */
package com.obrelia.cpsdk.widget

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Color
import android.os.Build
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.ScrollView
import com.obrelia.sdk.ui.AppCheckBox
import com.obrelia.sdk.ui.AppTextView
import com.cydabex.R
import com.obrelia.sdk.drawBorder
import com.obrelia.sdk.model.ApiMetadata
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.setHtmlText
import com.obrelia.sdk.setHtmlTitle
import com.obrelia.sdk.ui.ApiValues
import com.obrelia.sdk.ui.SDKActivity
import com.obrelia.util.sendAccessibilityFocusEvent

@SuppressLint("ViewConstructor")
class CPEnrollmentTAndCWidgetView(val activity: SDKActivity) : BaseCPWidgetView(activity) {

    override fun getResourceId(): Int = R.layout.widget_cp_enrollment_terms

    /**
     * These getters call findViewById on every access, so they resolve only after the layout from
     * getResourceId is inflated.
     */
    private val title get() = findViewById<AppTextView>(R.id.title)
    private val checkbox get() = findViewById<AppCheckBox>(R.id.checkbox)
    private val termsWebView get() = findViewById<WebView>(R.id.termsWebView)
    private val termsScrollView get() = findViewById<ScrollView>(R.id.termsScrollView)

    override fun initializeFromConfiguration(widgetConfiguration: WidgetConfiguration) {
        super.initializeFromConfiguration(widgetConfiguration)

        val otherResources = widgetConfiguration.otherResourcesMap
        checkbox.setHtmlText(otherResources?.get("tAndCAcceptance.label"))

        checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Clears the error that validate sets once the user ticks the box.
                checkbox.error = null
            }
        }

        (configurationManager.apiMetadataMap as MutableMap<String, ApiMetadata?>)[widgetConfiguration.type + ".agreedTncVersion"] = ApiMetadata(parent = "userDetails")
        val corporateAccountFlag = ApiValues.apiValues["corporateAccountFlag"] as String?
        var versionType = ""
        val versionTerms: String
        // For example "corporate_check" selects corporateVersion and corporateTerms.html, while
        // null or any unrecognised flag falls back to termsVersion and terms.html.
        if (corporateAccountFlag == "corporate_check") {
            versionType = "corporateVersion"
            versionTerms = "corporateTerms.html"
        } else if (corporateAccountFlag == "personal_check") {
            versionType = "personalVersion"
            versionTerms = "personalTerms.html"
        } else {
            versionType = "termsVersion"
            versionTerms = "terms.html"
        }

        widgetConfiguration.otherResourcesMap?.takeIf { it.containsKey(versionTerms) }?.run {
            val termsWebView = termsWebView
            if (termsWebView != null) {
                // The HTML is Base64-encoded and loaded with the "base64" encoding so characters
                // such as # or % are not treated as URL syntax by loadData.
                val base64WebData = Base64.encodeToString((widgetConfiguration.otherResourcesMap?.get(versionTerms) ?: "").toByteArray(), Base64.NO_PADDING)
                termsWebView.loadData(base64WebData, "text/html", "base64")
            }
        }

        configurationManager.mainScreenConfiguration?.branding?.clientBranding?.let {
            if (it.hintTextColor != null) {
                // Colours are stored without a leading '#', so one is prepended; the hint colour
                // wins over the secondary colour when both exist.
                termsScrollView.drawBorder(Color.parseColor("#" + it.hintTextColor), 7f)
            } else if (it.secondaryTextColor != null) {
                termsScrollView.drawBorder(Color.parseColor("#" + it.secondaryTextColor), 7f)
            }
        }

        termsScrollChangeListener()

        // A val copy of versionType is captured by the lambda below.
        val finalVersionType = versionType

        presendTransformation = { resources ->
            resources["agreedTncVersion"] = if (widgetConfiguration.extraConfig?.get(finalVersionType) is String) {
                widgetConfiguration.extraConfig!![finalVersionType] as String
            } else ""
        }
    }

    override fun setActionBarTitle(aConfiguration: WidgetConfiguration) {
        // When tAndC.label exists it becomes the activity title and the inline title is hidden;
        // otherwise the default title logic runs.
        widgetConfiguration.otherResourcesMap?.get("tAndC.label")?.let {
            title.setHtmlText(it)
            activity.setHtmlTitle(it)
            title.visibility = View.GONE
        } ?: super.setActionBarTitle(aConfiguration)
    }

    // Enables the checkbox once the terms have been scrolled to (nearly) the end
    @TargetApi(Build.VERSION_CODES.M)
    fun termsScrollChangeListener() {
        termsScrollView.setOnScrollChangeListener { v: View, _: Int, _: Int, _: Int, _: Int ->
            if (termsScrollView.getChildAt(termsScrollView.childCount - 1).bottom - (v.height + v.scrollY) <= 50) {
                checkbox.isEnabled = true
                announceForAccessibility(activity.getString(R.string.content_des_reached_end_of_scroll))
                checkbox.sendAccessibilityFocusEvent()
            }
        }
    }

    override fun validate(): Boolean {
        // Base validation always runs first; its result is returned only when the box is checked.
        val success = super.validate()
        if (checkbox.isChecked) {
            return success
        }

        val otherResources = widgetConfiguration.otherResourcesMap
        val errorLabel = otherResources?.get("tAndCAcceptance.errorLabel")
        // The spoken prefix tells whether the checkbox is still disabled, that is, whether the
        // terms have been scrolled far enough.
        val prefixDescription = if (checkbox.isEnabled) {
            activity.getString(R.string.content_des_enabled_t_and_c)
        } else {
            activity.getString(R.string.content_des_disabled_t_and_c)
        }
        checkbox.contentDescription = prefixDescription + " \n " + errorLabel
        checkbox.requestFocus()
        checkbox.sendAccessibilityFocusEvent()
        checkbox.error = errorLabel
        return false
    }
}
