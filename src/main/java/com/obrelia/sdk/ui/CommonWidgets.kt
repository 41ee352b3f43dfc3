/*
 * Holds the shared ConfigurationManager, injected from Koin on first use, and resolves the
 * widgetType XML attribute into a WidgetType for the widgets.
 */
package com.obrelia.sdk.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.cydabex.R
import com.obrelia.sdk.di.koin
import com.obrelia.sdk.singleton.ConfigurationManager

val configurationManager: ConfigurationManager by koin.inject()

/**
 * Matches by enum ordinal, so XML values must follow WidgetType's declaration order; an index with
 * no match, such as -1, yields DEFAULT.
 */
fun getWidgetTypeFromIndex(aTypeIdx: Int): WidgetType {
    for ( wtype in WidgetType.values()) {
        if (wtype.ordinal == aTypeIdx) { return wtype }
    }

    return WidgetType.DEFAULT
}

fun getWidgetTypeFromStyles(context: Context, attrs: AttributeSet):WidgetType {
    var widgetType = WidgetType.DEFAULT
    val attrArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.AppStyle)

    for ( i in 0 until attrArray.indexCount) {
        if (R.styleable.AppStyle_widgetType== attrArray.getIndex(i) ) {
            widgetType = getWidgetTypeFromIndex( attrArray.getInt (R.styleable.AppStyle_widgetType,0))
            break
        }
    }
    attrArray.recycle()
    return widgetType
}
