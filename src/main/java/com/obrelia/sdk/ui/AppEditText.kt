package com.obrelia.sdk.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class AppEditText(aContext: Context, attrs: AttributeSet?= null) : AppCompatEditText(aContext, attrs) {

    init {
        attrs?.let {
            this.typeface = FontManager.readTypeFace(context.applicationContext, it)
        }

        val primaryTextColor = configurationManager.mainScreenConfiguration?.branding?.clientBranding?.primaryTextColor

        // Text colour follows primaryTextColor when it is present; '#' is prepended because branding holds
        // bare hex digits.
        primaryTextColor?.let { setTextColor(Color.parseColor("#$it")) }

    }

}
