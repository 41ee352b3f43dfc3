package com.cydabex.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.cydabex.utils.i18n.I18nCydaBex
import com.cydabex.utils.i18n.I18nCydaBexHelper

/** [AppCompatCheckedTextView] personalizado para el proyecto. Su utilidad es bindear el texto camnbiante en función de
 * la locale en la que la aplicación se está usando.
 */
class CheckedTextViewCydaBex(context: Context, attrs: AttributeSet?) : AppCompatCheckedTextView(context, attrs) {

    private lateinit var i18n : I18nCydaBex

    init {
        // Skipped in the layout editor preview, so the XML text is shown and i18n is never
        // initialised there.
        if (!isInEditMode) {
            i18n = I18nCydaBexHelper(context, attrs)
            text = i18n.getStringi18n()
            contentDescription = i18n.getContentDescriptioni18n()
        }
    }
}
