/*
 * Title view holding one TextView. Its initial text comes from the SectionTitleView attributes;
 * outside the layout editor, that text is replaced by an i18n string when a CydaBexI18n key is
 * given. The init order matters, because setTexti18n needs both the key and the injected adapter.
 */
package com.cydabex.utils.customViews

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.services.EndpointResourceAdapter
import com.cydabex.R
import com.cydabex.CydaBexApp
import javax.inject.Inject

class SectionTitleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    @Inject
    lateinit var resourceAdapterToEndpoint: EndpointResourceAdapter
    private var textKey: String? = null

    private val titleText: TextView

    init {
        // Inflating with this as root attaches the layout and returns this, so the lookup searches
        // the view's own children.
        titleText = inflate(context, R.layout.view_section_title, this).findViewById(R.id.titleText)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.SectionTitleView, defStyleAttr, 0)
        try {
            val text = ta.getString(0)
            if (text != null) {
                setText(text)
            }
        } finally {
            ta.recycle()
        }

        readAttributes(attrs)

        initialize()
    }

    private fun initialize() {
        if (!isInEditMode) {
            val appContext = context.applicationContext as CydaBexApp
            appContext.component.injectSectionTitleView(this)
            // Without a key, setTexti18n just rewraps the text already shown.
            titleText.text?.let { text -> setTexti18n(text) }
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.CydaBexI18n, 0, 0)
        try {
            // index 2 holds the i18n key of the title
            textKey = ta.getString(2)
        } finally {
            ta.recycle()
        }
    }

    fun setText(text: CharSequence) {
        titleText.text = text
    }

    fun setTexti18n(text: CharSequence) {
        // A key takes precedence and the passed text is ignored; HTML in the looked-up string is
        // rendered.
        val title = if (textKey != null) {
            HtmlCompat.fromHtml(resourceAdapterToEndpoint.i18n.withPath(textKey!!), HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            SpannableStringBuilder(text)
        }
        titleText.text = title
    }
}
