/*
 * Image view with no behaviour of its own beyond AppCompatImageView; it applies no branding.
 */
package com.obrelia.sdk.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class AppImageView(aContext: Context, attrs: AttributeSet?= null) : AppCompatImageView(aContext, attrs) {

}
