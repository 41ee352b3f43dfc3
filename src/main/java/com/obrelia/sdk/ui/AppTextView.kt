/*
 * Colours a text view from client branding according to a widget type. At inflation the type comes
 * from the XML attributes and is applied once; later callers can switch it with setWidgetStyle,
 * which restyles only when the type changes.
 */
package com.obrelia.sdk.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.cydabex.R

open class AppTextView(val aContext: Context, attrs: AttributeSet?= null) : AppCompatTextView(aContext, attrs){

    /**
     * Stays null when branding or attrs are missing at inflation, so the first setWidgetStyle call
     * always restyles.
     */
    var widgetType: WidgetType? = null

    init {
        attrs?.let {
            this.typeface = FontManager.readTypeFace(context.applicationContext, it)
        }

        configurationManager.mainScreenConfiguration?.
            branding?.
            clientBranding?.let {

            attrs?.let {
                widgetType = getWidgetTypeFromStyles(context.applicationContext, attrs)
                setWidgetStyleInternal(widgetType)
            }
        }


    }

    private fun setWidgetStyleInternal(aType: WidgetType?) {
        configurationManager.mainScreenConfiguration?.branding?.clientBranding?.let { branding ->
            when (aType) {
                WidgetType.WARNING -> {
                    branding.errorTextColor?.let { this.setTextColor(Color.parseColor("#$it")) }
                }
                WidgetType.HINT -> {
                    // Fallback chain: hintTextColor, else primaryTextColor, else the hint_color
                    // resource; each elvis fires only when a colour is null, since the
                    // setTextColor branch yields Unit.
                    branding.hintTextColor?.let {
                        this.setTextColor(Color.parseColor("#$it"))
                    } ?: branding.primaryTextColor?.let { setTextColor(Color.parseColor("#$it")) } ?: setTextColor(
                        ContextCompat.getColor(aContext, R.color.hint_color))
                }
                WidgetType.TITLE -> {
                    branding.primaryTextColor?.let {
                        this.setTextColor(Color.parseColor("#$it"))
                    } ?: setTextColor(ContextCompat.getColor(aContext, R.color.hint_color))
                    // The title background is changed only when titleBgColor is set.
                    branding.titleBgColor?.let { setBackgroundColor(Color.parseColor("#$it")) }
                }
                else -> {
                    // any other widget type: primary text on a transparent background
                    branding.primaryTextColor?.let {
                        this.setTextColor(Color.parseColor("#$it"))
                        // The transparent background is set only together with primaryTextColor;
                        // without it neither text nor background changes.
                        setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }
        }
    }

    open fun setWidgetStyle(aType: WidgetType) {
        if (widgetType == aType) {
            return
        }

        widgetType = aType
        setWidgetStyleInternal(aType)
    }
}
