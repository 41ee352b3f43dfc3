package com.obrelia.cpsdk.widget

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import com.obrelia.cpsdk.getOBLWidget
import com.cydabex.R
import com.obrelia.sdk.injectPrivacyPolicyWidget
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.setHtmlText
import com.obrelia.sdk.ui.AppTextView
import com.obrelia.sdk.ui.SDKActivity

class CPStreamlinedEnrollmentWidget(activity: SDKActivity) : BaseLandingWidgetView(activity) {
	override fun getResourceId() = R.layout.widget_gaming_enrollment

	override fun initializeFromConfiguration(widgetConfiguration: WidgetConfiguration) {
		setupView()
		setActionBarTitle(widgetConfiguration)
		widgetConfiguration.otherResourcesMap?.let {
			// Each label is applied only when present and non-empty; otherwise the layout's own
			// text stays.
			it["title.label"]?.takeIf { text -> text.isNotEmpty() }?.let { text ->
				findViewById<TextView>(R.id.landingTitle).text = text
			}

			it["contentHeader1.label"]?.takeIf { text -> text.isNotEmpty() }?.let { text ->
				findViewById<TextView>(R.id.contentHeader1).text = text
			}

			it["contentBody1.label"]?.takeIf { text -> text.isNotEmpty() }?.let { text ->
				findViewById<TextView>(R.id.contentBody1).text = text
			}

			it["contentHeader2.label"]?.takeIf { text -> text.isNotEmpty() }?.let { text ->
				findViewById<TextView>(R.id.contentHeader2).text = text
			}

			it["contentBody2.label"]?.takeIf { text -> text.isNotEmpty() }?.let { text ->
				findViewById<TextView>(R.id.contentBody2).text = text
			}

			it["tnc.label"]?.takeIf { text -> text.isNotEmpty() }?.let { text ->
				findViewById<AppTextView>(R.id.tncTxt).setHtmlText(text)
			}

			it["bankLoginButton.label"]?.takeIf { text -> text.isNotEmpty() }?.let { text ->
				findViewById<TextView>(R.id.agreeBtn).setHtmlText(text)
			}
		}
		// Colors are stored without the leading hash, so "1A2B3C" is parsed as "#1A2B3C".
		configurationManager.mainScreenConfiguration?.branding?.clientBranding?.apply {
			primaryTextColor?.let { primaryTextColor ->
				findViewById<TextView>(R.id.landingTitle).setTextColor(Color.parseColor("#$primaryTextColor"))
			}
			secondaryTextColor?.let { secondaryTextColor ->
				findViewById<TextView>(R.id.contentHeader1).setTextColor(Color.parseColor("#$secondaryTextColor"))
				findViewById<TextView>(R.id.contentHeader2).setTextColor(Color.parseColor("#$secondaryTextColor"))
				findViewById<TextView>(R.id.contentBody1).setTextColor(Color.parseColor("#$secondaryTextColor"))
				findViewById<TextView>(R.id.contentBody2).setTextColor(Color.parseColor("#$secondaryTextColor"))
			}
		}

		// The returned listener looks up the NavController from the clicked view at click time,
		// not while this method runs.
		findViewById<AppCompatButton>(R.id.agreeBtn).setOnClickListener(
			Navigation.createNavigateOnClickListener(
				R.id.singleWidgetFragment,
				bundleOf("WIDGET_ID" to getOBLWidget())
			)
		)

		// The text is turned into a plain String, so the builder starts with no spans and any
		// styling from setHtmlText is replaced by the two link spans below.
		val tncText = (findViewById<AppTextView>(R.id.tncTxt).text).toString()
		val sb = SpannableStringBuilder(tncText)
		val terms = object : ClickableSpan() {
			override fun onClick(view: View) {
				view.findNavController().navigate(
					R.id.singleWidgetFragment,
					bundleOf("WIDGET_ID" to "CPEnrollmentTAndCWidget")
				)
			}

			// super is not called, so when no buttonColor is set the link keeps the paint's
			// current color instead of the link color; it is always underlined.
			override fun updateDrawState(ds: TextPaint) {
				// Branding is read each time the span is drawn, not captured when the span is
				// created.
				com.obrelia.sdk.configurationManager.mainScreenConfiguration?.branding?.clientBranding?.let {
					it.buttonColor?.let { btnColor -> ds.color = Color.parseColor("#$btnColor") }
				}
				ds.isUnderlineText = true
			}
		}
		val privacy = object : ClickableSpan() {
			override fun onClick(view: View) {
				// The injection runs on every click and always before navigating to the privacy
				// widget id.
				injectPrivacyPolicyWidget(widgetConfiguration)
				view.findNavController().navigate(
					R.id.singleWidgetFragment,
					bundleOf("WIDGET_ID" to "CPPrivacyPolicyWidget")
				)
			}

			override fun updateDrawState(ds: TextPaint) {
				com.obrelia.sdk.configurationManager.mainScreenConfiguration?.branding?.clientBranding?.let {
					it.buttonColor?.let { btnColor -> ds.color = Color.parseColor("#$btnColor") }
				}
				ds.isUnderlineText = true
			}
		}
		val termsTxt = widgetConfiguration.otherResourcesMap!!["termsButton.label"]
		val privacyTxt = widgetConfiguration.otherResourcesMap!!["privacyButton.label"]
		// Only the first match is linked. A label that does not appear verbatim in the tnc text is
		// not linked.
		val termsStartIndex = termsTxt?.let { tncText.indexOf(it) }?.takeIf { it >= 0 }
		val privacyStartIndex = tncText.indexOf(privacyTxt!!)
		// Example: tnc "Read Terms and Privacy" with terms label "Terms" gives start 5, and the
		// span covers indexes 5 up to 10.
		termsStartIndex?.let { sb.setSpan(terms, it, it + termsTxt!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
		// Same example: "Privacy" starts at 15, so the span covers 15 up to 22.
		if (privacyStartIndex >= 0) sb.setSpan(
			privacy,
			privacyStartIndex,
			privacyStartIndex + privacyTxt.length,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)

		// Without LinkMovementMethod, touches on the TextView would not reach the ClickableSpan
		// onClick handlers.
		findViewById<AppTextView>(R.id.tncTxt).movementMethod = LinkMovementMethod.getInstance()
		// SPANNABLE keeps the spans attached to the text the view displays.
		findViewById<AppTextView>(R.id.tncTxt).setText(sb, TextView.BufferType.SPANNABLE)
	}
}
