/*
 * Text view that passes every setText, including text from a layout's string key, through the
 * injected adapter's completePlaceholders before the superclass stores it.
 */
package com.cydabex.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.cydabex.CydaBexApp
import com.cydabex.utils.i18n.I18nCydaBexHelper
import com.cydabex.R
import app.services.EndpointResourceAdapter
import javax.inject.Inject

open class TextViewCydaBex :AppCompatTextView {

    @Inject
    lateinit var resourceAdapterToEndpoint: EndpointResourceAdapter
    var initted = false

    constructor(ctx: Context) : this(ctx, null, 0)

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle) {
        // A layout's app:stringKey gives the words from the strings asset, as CheckedTextViewCydaBex's; without one the text stays
        val named = ctx.obtainStyledAttributes(attrs, R.styleable.CydaBexI18n).run { hasValue(2).also { recycle() } }
        if (named && !isInEditMode) text = I18nCydaBexHelper(ctx, attrs).getStringi18n()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Injection happens here rather than in an init block because the superclass constructor
        // can already call setText while it reads the layout's text.
        if (!initted) {
            (context.applicationContext as CydaBexApp).component.inject(this)
            initted = true
        }
        // A null text stays null. Any other text is copied into a SpannableStringBuilder, which
        // keeps its spans, and the buffer type is passed on unchanged.
        val newtext: CharSequence? = text?.let {
            val spannable = SpannableStringBuilder(it)
            resourceAdapterToEndpoint.completePlaceholders(spannable)
        }
        super.setText(newtext, type)
    }

}
