package com.obrelia.sdk

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.text.Html
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView

import androidx.navigation.findNavController
import com.cydabex.R

import com.obrelia.sdk.di.getKoin
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.singleton.ConfigurationManager
import com.obrelia.sdk.ui.AppButton
import com.obrelia.util.widget.doMasking
import com.pridalia.cpservicelog.CPServiceLogger
import com.rengwuxian.materialedittext.MaterialEditText

/**
 * Method will parse through the onActivityResult() value and will give response as an [SDKResult]
 *
 * @param requestCode int param defined inside the onActivityResult()
 * @param resultCode  int param defined inside the onActivityResult()
 * @param data intent param defined inside the onActivityResult()
 */
fun parseOnActivityResultInternal(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
): SDKResult<String>? {
    // Runs on every call, before the request code is checked, so logs are deleted even for results
    // the SDK did not start.
    CPServiceLogger.deleteLog()

    // Results for any other request code return null and are left to the caller.
    if (Constant.SDK_REQUEST_CODE == requestCode) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val result = data?.extras
                // RESULT_OK with no extras falls through to the final null.
                if (result != null) {
                    // ERROR takes precedence over RESULT; either string goes into the result
                    // field, and error stays null.
                    return if (result.containsKey(BundleKey.ERROR)) {
                        SDKResult(result = result.getString(BundleKey.ERROR))

                    } else if (result.containsKey(BundleKey.RESULT)) {
                        SDKResult(result = result.getString(BundleKey.RESULT))

                    } else {
                        null
                    }
                }

            }
            // Cancellation becomes USER_CANCELLED with an empty message; any other result code
            // returns null.
            Activity.RESULT_CANCELED -> {
                return SDKResult(
                    error = SDKError(
                        code = SDKErrorCode.USER_CANCELLED, message = ""
                    )
                )
            }
        }

    }
    return null
}

/**
 * Method returns true if this ALT string is deleted by user
 */
internal inline fun String.isUserDeletedAltString() =
    this == Constant.ALT_STRING_USER_DELETED

/**
 * This method replaces the alt string from map. It gets replaced by an empty string if user deleted it before processing it
 *
 * @param key key of the string
 */
internal fun MutableMap<String, String>.replaceUserDeletedAltString(key: String) {
    // Only an exact sentinel match is blanked; absent keys and other values stay untouched.
    this[key]?.let {
        val value = if (it.isNotEmpty() && it.isUserDeletedAltString()) it else null
        if (value != null) {
            this[key] = ""
        }
    }
}

val configurationManager: ConfigurationManager by lazy { getKoin().inject<ConfigurationManager>().value }

/**
 * PresentationMode masks all the string with `*`. This masker keeps the last four characters visible and masks the rest
 */
internal val cardNumberMasker: PasswordTransformationMethod = object : PasswordTransformationMethod() {
    override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
        return MaskedSequence(source)
    }

    inner class MaskedSequence(val source: CharSequence?) : CharSequence {
        override val length: Int
            get() = source!!.length

        /**
         * Keeps the last four characters visible: for length 16, length - 5 is 11, so indices 12
         * to 15 show and 0 to 11 become '*'.
         */
        override fun get(index: Int): Char =
            if (index > length - 5) source!![index] else '*'

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            source!!.subSequence(startIndex, endIndex)
    }
}

/**
 * This will return an SDK locally generated masked string if source is more than 5 characters
 */
internal val customMasker: PasswordTransformationMethod = object : PasswordTransformationMethod() {
    override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
        // Sources of five characters or fewer are returned unmasked.
        return if (source?.length!! > 5) {
            doMasking("S1", source.toString())

        } else {
            source
        }
    }
}

/**
 * This methods draws a boundary around the view passed on it with the specified width and color values
 *
 * @param aBorderColor
 * @param aBorderWidth
 */
internal inline fun View.drawBorder(aBorderColor: Int, aBorderWidth: Float) {
    val border = ShapeDrawable()
    border.shape = RectShape()
    border.paint.color = aBorderColor
    border.paint.strokeWidth = aBorderWidth
    border.paint.style = Paint.Style.STROKE

    // Replaces any existing background of the view.
    background = border
}

/**
 * Renders this string into a object of [TextView] visually. This handles all types of HTML, Spannable; alongwith plain text.
 *
 * @param defaultStr this string is used if nothing can be assigned to the [TextView]
 */
fun TextView.setHtmlText(str: String?, defaultStr: String? = "") {
    // A null or empty str, or a null Html.fromHtml result, leaves defaultStr in place.
    var textToBeAssigned: CharSequence? = defaultStr

    str?.takeIf { it.isNotEmpty() }?.apply {
        Html.fromHtml(this)?.apply {
            textToBeAssigned = this
        }
    }

    // The SPANNABLE buffer keeps the spans built by Html.fromHtml.
    this.setText(textToBeAssigned, TextView.BufferType.SPANNABLE)
}

/**
 * Renders this string into a object of [Activity] as a TITLE. Handles all types of HTML, Spannable; alongwith plain text.
 *
 * @param defaultStr this string is used if nothing can be assigned to the [TextView]
 */
fun Activity.setHtmlTitle(str: String?, defaultStr: String? = "") {
    var textToBeAssigned: CharSequence? = defaultStr

    str?.takeIf { it.isNotEmpty() }?.apply {
        Html.fromHtml(this)?.apply {
            textToBeAssigned = this
        }
    }

    this.title = textToBeAssigned
}

/**
 * It removes the existing textWatcher that send event to callback methods and sets the text and simply adds it again
 */
internal fun MaterialEditText.setTextSilently(
    textWatcher: TextWatcher?,
    aText: String
) {
    // The watcher is detached while the text is set, so it gets no change events for this text;
    // the cursor then moves to the end.
    removeTextChangedListener(textWatcher)
    setText(aText)
    setSelection(aText.length)
    addTextChangedListener(textWatcher)
}

/**
 * Shows the privacy policy label on this button and opens the privacy policy widget when it is clicked.
 */
fun AppButton.setupPrivacyPolicy(context: Activity, widgetConfiguration: WidgetConfiguration) {
    // Provide the privacy policy label
    widgetConfiguration.otherResourcesMap?.let { otherResourcesMap ->
        otherResourcesMap["privacyPolicy.label"]?.takeIf { it.isNotEmpty() }?.let { policy ->
            setHtmlText(policy)

            // The stored color has no leading '#', so one is added; Color.parseColor throws
            // IllegalArgumentException on an unparseable value.
            configurationManager.mainScreenConfiguration?.branding?.clientBranding?.primaryTextColor?.let {
                setTextColor(Color.parseColor("#$it"))
            }

            visibility = View.VISIBLE
            setOnClickListener {
                // Injected before navigating, so the widgets map holds an entry under the name
                // passed in the bundle.
                injectPrivacyPolicyWidget(widgetConfiguration)

                findNavController().navigate(
                    R.id.singleWidgetFragment,
                    Bundle().apply {
                        putString(BundleKey.WIDGET_ID, PRIVACY_POLICY_WIDGET_NAME)
                    }
                )
            }
            return
        }
        // Reached only when the label is missing or empty; a null otherResourcesMap leaves
        // visibility unchanged.
        visibility = View.GONE
    }
}
