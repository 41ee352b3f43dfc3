/*
 * Reads three string keys from a view's XML attributes and uses them to replace the view's text,
 * hint and content description with localized strings. Each getter looks up its key through
 * CydaBexApp.strings.withPath, or uses the passed text when no key was set. Either way, the result
 * is parsed as legacy HTML into a Spanned. obtainAttrs runs from init, so the keys are filled
 * before any getter is called.
 */
package com.cydabex.utils.i18n

import android.content.Context
import android.content.res.TypedArray
import android.text.Spanned
import android.util.AttributeSet
import androidx.core.text.HtmlCompat
import com.cydabex.CydaBexApp
import com.cydabex.R

class I18nCydaBexHelper(private val context: Context, private val attributeSet: AttributeSet?) : I18nCydaBex {
    private var stringKey: String? = null
    private var contentDescriptionKey: String? = null
    private var hintKey: String? = null


    /**
     * A key is only skipped when it is null. A key that is set but not found still goes through
     * withPath, which returns its "MISSING STRING" text rather than falling back to
     * defaultSequence.
     */
    private fun getCharSequence(strKey: String?, defaultSequence: CharSequence): Spanned {
        return HtmlCompat.fromHtml(strKey?.let { CydaBexApp.strings.withPath(it) } ?: defaultSequence.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    }

    override fun getContentDescriptioni18n(text: CharSequence): CharSequence {
        return getCharSequence(contentDescriptionKey, text)
    }

    override fun getHinti18n(text: CharSequence): CharSequence {
        return getCharSequence(hintKey, text)
    }

    override fun getStringi18n(text: CharSequence): CharSequence {
        return getCharSequence(stringKey, text)
    }

    override fun obtainAttrs() {
        val a: TypedArray = context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.CydaBexI18n,
                0, 0)

        try {
            // Indexes of the string, hint and content description keys in the styled attributes
            stringKey = a.getString(2)
            hintKey = a.getString(1)
            contentDescriptionKey = a.getString(0)
        } finally {
            a.recycle()
        }
    }

    /**
     * This must come after the three key declarations, because Kotlin runs initializers in order
     * and their null values would otherwise overwrite what obtainAttrs read.
     */
    init {
        obtainAttrs()

    }
}
