/*
 * A FrameLayout that inflates the scan_notification layout into itself and forwards text, colour,
 * compound drawables and background changes to the inner notificationTextView. Callers style the
 * notification through this view and never touch the child directly.
 */
package com.cydabex.drawers

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.cydabex.R

class NotificationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.scan_notification, this)
    }

    /**
     * Property initialisers run after the init block above, so the layout is already inflated
     * here; the !! throws at construction if the layout lacks notificationTextView.
     */
    val textView: TextView = findViewById<TextView>(R.id.notificationTextView)!!

    fun setText(text: String) {
        textView.text = text
    }

    fun setText(@StringRes id: Int) {
        textView.setText(id)
    }

    fun setText(text: Spanned) {
        textView.setText(text)
    }

    /**
     * The arguments are drawable resource ids, and 0 leaves that side empty.
     */
    fun setCompoundDrawables(left: Int, top: Int, right: Int, bottom: Int) {
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    /**
     * The background goes on the inner TextView, not on this frame.
     */
    override fun setBackgroundResource(resid: Int) {
        textView.setBackgroundResource(resid)
    }

    fun setTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }

}
