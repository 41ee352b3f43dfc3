/*
 * Check box that takes its typeface from the XML attributes and, when branding supplies
 * primaryTextColor, that text colour; otherwise the themed colour is kept.
 */
package com.obrelia.sdk.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

open class AppCheckBox(aContext: Context, attrs: AttributeSet?= null) : AppCompatCheckBox(aContext, attrs) {
    init {
        attrs?.let {
            this.typeface = FontManager.readTypeFace(context.applicationContext, it)
        }
        val primaryTextColor = configurationManager.mainScreenConfiguration?.branding?.clientBranding?.primaryTextColor

        primaryTextColor?.let { setTextColor(Color.parseColor("#$it")) }
    }
}
