/*
 * Checkbox preference whose title and summary come from the localisation helper built from the XML
 * attributes. Every constructor that receives attributes runs attributeInitializer after the
 * superclass is built.
 */
package com.cydabex.utils

import android.content.Context
import android.util.AttributeSet
import androidx.preference.CheckBoxPreference
import com.cydabex.utils.i18n.I18nCydaBex
import com.cydabex.utils.i18n.I18nCydaBexHelper

class CheckBoxPreferenceCydaBex : CheckBoxPreference {


    private lateinit var i18n: I18nCydaBex

    private fun attributeInitializer(context: Context, attrs: AttributeSet?) {
        i18n = I18nCydaBexHelper(context, attrs)
        title = i18n.getStringi18n()
        summary = i18n.getHinti18n()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        attributeInitializer(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        attributeInitializer(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attributeInitializer(context, attrs)
    }

    /**
     * This constructor never runs attributeInitializer, so i18n stays uninitialised and the title
     * and summary are left unset.
     */
    constructor(context: Context) : super(context)
}
