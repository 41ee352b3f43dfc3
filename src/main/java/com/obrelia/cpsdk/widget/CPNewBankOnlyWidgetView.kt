/*
 * Builds a bank-enrollment landing screen on the widget_gaming_enrollment layout. It fills texts
 * from the configuration's resource map, colors them from client branding, and wires navigation to
 * singleWidgetFragment. The agree button opens the widget id returned by getOBLWidget. In the
 * terms text, the terms and privacy phrases become tappable spans that open fixed widget ids. The
 * span step reads the terms text after tnc.label has been applied, so it must stay last.
 */
package com.obrelia.cpsdk.widget

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import com.cydabex.R
import com.obrelia.cpsdk.getOBLWidget
import com.obrelia.sdk.injectPrivacyPolicyWidget
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.setHtmlText
import com.obrelia.sdk.ui.AppTextView
import com.obrelia.sdk.ui.SDKActivity

internal class CPNewBankOnlyWidgetView(activity: SDKActivity) : BaseLandingWidgetView(activity) {

    override fun getResourceId() = R.layout.widget_gaming_enrollment

    @SuppressLint("SetTextI18n")
    override fun initializeFromConfiguration(widgetConfiguration: WidgetConfiguration) {
        setupView()
        setActionBarTitle(widgetConfiguration)

        // Each label replaces the layout's text only when its key is present and non-empty; if the
        // map is null, every default text stays.
        widgetConfiguration.otherResourcesMap?.let { srcMap ->

            srcMap["title.label"]?.let { title ->
                if (title.isNotEmpty()) {
                    findViewById<TextView>(R.id.landingTitle).text = title
                }
            }
            srcMap["contentHeader1.label"]?.let { contentHeader1 ->
                if (contentHeader1.isNotEmpty()) {
                    findViewById<TextView>(R.id.contentHeader1).text = contentHeader1
                }
            }
            srcMap["contentBody1.label"]?.let { contentBody1 ->
                if (contentBody1.isNotEmpty()) {
                    findViewById<TextView>(R.id.contentBody1).text = contentBody1
                }
            }
            srcMap["contentHeader2.label"]?.let { contentHeader2 ->
                if (contentHeader2.isNotEmpty()) {
                    findViewById<TextView>(R.id.contentHeader2).text = contentHeader2
                }
            }
            srcMap["contentBody2.label"]?.let { contentBody2 ->
                if (contentBody2.isNotEmpty()) {
                    findViewById<TextView>(R.id.contentBody2).text = contentBody2
                }
            }
            srcMap["tnc.label"]?.let { tnc ->
                if (tnc.isNotEmpty()) {
                    // tnc.label is rendered as HTML, and the text that results is searched below
                    // for the link phrases.
                    findViewById<AppTextView>(R.id.tncTxt).setHtmlText(tnc)
                }
            }

            srcMap["bankLoginButton.label"]?.let { bankLoginTxt ->
                if (bankLoginTxt.isNotEmpty()) {
                    findViewById<TextView>(R.id.agreeBtn).setHtmlText(bankLoginTxt)
                }
            }

        }

        // Branding colors are hex digits without the hash, so "1A2B3C" becomes "#1A2B3C";
        // Color.parseColor throws IllegalArgumentException on any other format.
        configurationManager.mainScreenConfiguration?.branding?.clientBranding?.let { clientBranding ->
            clientBranding.primaryTextColor?.let {
                findViewById<TextView>(R.id.landingTitle).setTextColor(Color.parseColor("#$it"))
            }
            // A single secondary color covers both headers and both bodies.
            clientBranding.secondaryTextColor?.let {
                findViewById<TextView>(R.id.contentHeader1).setTextColor(Color.parseColor("#$it"))
                findViewById<TextView>(R.id.contentHeader2).setTextColor(Color.parseColor("#$it"))

                findViewById<TextView>(R.id.contentBody1).setTextColor(Color.parseColor("#$it"))
                findViewById<TextView>(R.id.contentBody2).setTextColor(Color.parseColor("#$it"))
            }

        }

        findViewById<AppCompatButton>(R.id.agreeBtn).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.singleWidgetFragment, Bundle().apply {
            putString("WIDGET_ID", getOBLWidget())
        }))

        findViewById<AppTextView>(R.id.tncTxt).run {

            val termsTxt = this@run.text.toString()
            val spannableTxt = SpannableStringBuilder(termsTxt)
            val termsSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {

                    widget.findNavController().navigate(com.cydabex.R.id.singleWidgetFragment, Bundle().apply {
                        putString("WIDGET_ID", "CPEnrollmentTAndCWidget")
                    })

                }

                // Links take the branding button color when one is set; otherwise the paint keeps
                // its color. They are always underlined.
                override fun updateDrawState(ds: TextPaint) {
                    com.obrelia.sdk.configurationManager.mainScreenConfiguration?.branding?.clientBranding?.buttonColor?.run {
                        ds.color = Color.parseColor("#$this")
                    }
                    ds.isUnderlineText = true
                }
            }

            val privacySpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Called before navigating, so it has run with this configuration before the
                    // destination opens.
                    injectPrivacyPolicyWidget(widgetConfiguration)
                    widget.findNavController().navigate(com.cydabex.R.id.singleWidgetFragment, Bundle().apply {
                        putString("WIDGET_ID", "CPPrivacyPolicyWidget")
                    })

                }

                override fun updateDrawState(ds: TextPaint) {
                    com.obrelia.sdk.configurationManager.mainScreenConfiguration?.branding?.clientBranding?.buttonColor?.run {
                        ds.color = Color.parseColor("#$this")
                    }
                    ds.isUnderlineText = true
                }
            }

            // The terms label is optional, but this step requires both the map and
            // privacyButton.label; either being null makes !! throw NullPointerException.
            val termsStrMsg: String? = widgetConfiguration.otherResourcesMap!!["termsButton.label"]
            val privacyStrMsg: String = widgetConfiguration.otherResourcesMap!!["privacyButton.label"]!!
            // indexOf matches only the first occurrence and returns -1 when the phrase is absent,
            // so no span is set. With text "Read Terms and Privacy" and label "Terms", start is 5
            // and the span covers 5 to 10.
            val termsStartIndx: Int? = if (termsStrMsg != null) termsTxt.indexOf(termsStrMsg) else null
            val privacyStartIndx: Int = termsTxt.indexOf(privacyStrMsg)

            if (termsStartIndx != null && termsStartIndx >= 0) {
                spannableTxt.setSpan(termsSpan, termsStartIndx, termsStartIndx + termsStrMsg!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (privacyStartIndx >= 0) {
                spannableTxt.setSpan(privacySpan, privacyStartIndx, privacyStartIndx + privacyStrMsg.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // LinkMovementMethod passes taps to the ClickableSpans; without it the links are drawn
            // but do nothing.
            this.movementMethod = LinkMovementMethod.getInstance()
            this.setText(spannableTxt, TextView.BufferType.SPANNABLE)
        }
    }
}
