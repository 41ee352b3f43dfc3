/*
 * Image button whose background becomes a flat buttonColor fill when client branding provides one;
 * unlike the other widgets it reads no typeface from attributes.
 */
package com.obrelia.sdk.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

open class AppImageButton(aContext: Context, attrs: AttributeSet?= null) : AppCompatImageButton(aContext, attrs) {

    init {
        configurationManager.mainScreenConfiguration?.branding?.clientBranding?.let { branding ->
            branding.buttonColor?.let { setBackgroundColor(Color.parseColor("#$it")) }
        }
    }
}
