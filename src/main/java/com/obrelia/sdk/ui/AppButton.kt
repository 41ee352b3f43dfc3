/*
 * Applies client branding to a button inflated with attributes: it sets the typeface, then chooses
 * colours by the widget type read from those attributes.
 */
package com.obrelia.sdk.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.cydabex.R

open class AppButton(aContext: Context, attrs: AttributeSet?= null) : AppCompatButton(aContext, attrs) {
    init {
        attrs?.let {
            this.typeface = FontManager.readTypeFace(context.applicationContext, it)
        }

        // With no attrs the block returns early, so a button built in code keeps its default
        // colours.
        configurationManager.mainScreenConfiguration?.branding?.clientBranding?.let { branding ->
            val widgetType = getWidgetTypeFromStyles(context.applicationContext, attrs ?: return@let)

            when (widgetType) {
                WidgetType.BORDER_ONLY -> {
                    branding.buttonColor?.let {
                        // Border-only buttons swap in the rounded-corner drawable tinted with
                        // buttonColor; if it cannot be loaded, the background stays as it was.
                        val roundedBg = aContext.getDrawable(R.drawable.round_corner_bg)
                        roundedBg?.let { bg ->
                            bg.setTint(Color.parseColor("#$it"))
                            background = bg
                        }
                    }
                    branding.buttonTextColor?.let { setTextColor(Color.parseColor("#$it")) }
                }
                WidgetType.BORDER_LESS -> {
                    branding.linkTextColor?.let { setTextColor(Color.parseColor("#$it")) }
                }
                else -> {
                    // Other types tint the existing background instead of replacing it.
                    branding.buttonColor?.let {
                        background.setTint(Color.parseColor("#$it"))
                    }
                    branding.buttonTextColor?.let { setTextColor(Color.parseColor("#$it")) }
                }
            }
        }
    }
}
