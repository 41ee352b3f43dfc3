/*
 * Gives an edit field whose hint, whether from the layout or from setHintComplete, is shown only
 * after the injected adapter's completePlaceholders has processed it.
 */
package com.cydabex.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.cydabex.CydaBexApp
import app.services.EndpointResourceAdapter
import javax.inject.Inject

open class EditTextCydaBex(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    @Inject
    lateinit var resourceAdapterToEndpoint: EndpointResourceAdapter

    init {
        inject()
    }

    private fun inject() {
        (context.applicationContext as CydaBexApp).component.inject(this)
        // The superclass constructor has already read the layout's hint, so that hint is processed
        // here, after injection; a field without a hint is left as is.
        val xmlHint = hint
        if (xmlHint != null) {
            setHintComplete(xmlHint)
        }
    }

    fun setHintComplete(newHint: CharSequence) {
        val hint = SpannableStringBuilder(newHint)
        setHint(resourceAdapterToEndpoint.completePlaceholders(hint))
    }

}
