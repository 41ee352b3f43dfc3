/*
 * Plain ProgressBar subclass; it applies no branding, typeface or styling of its own.
 */
package com.obrelia.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

open class AppProgressView(aContext: Context, attrs: AttributeSet?= null) : ProgressBar(aContext, attrs) {
}
