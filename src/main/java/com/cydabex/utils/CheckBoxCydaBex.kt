package com.cydabex.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.cydabex.utils.i18n.I18nCydaBex
import com.cydabex.utils.i18n.I18nCydaBexHelper

/**
 * [CheckBox] personalizado para el proyecto. Su utilidad es bindear el texto camnbiante en función de
 * la locale en la que la aplicación se está usando.
 */
open class CheckBoxCydaBex(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs) {

    private lateinit var i18n : I18nCydaBex

    init {
        // Skipped in the layout editor preview, which then shows the XML text. i18n stays
        // uninitialised there.
        if (!isInEditMode) {
            i18n = I18nCydaBexHelper(context, attrs)
            text = i18n.getStringi18n()
            contentDescription = i18n.getContentDescriptioni18n()
        }
    }
}
