/*
 * Adds an optional help panel to the amount selector. bindViews must run first to locate the help
 * views; setTextHelp then fills the text, shows the button and wires it to show or hide the panel.
 */
package com.cydabex.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.cydabex.R

class AmountSelectorWithDecimalsAndHelp(context: Context?, attrs: AttributeSet?) :
    AmountSelectorWithDecimals(context, attrs) {

    private var helpText: TextView? = null
    private var helpButton: ImageViewCydaBex? = null
    private var helpContainer: LinearLayout? = null

    /**
     * Flips between VISIBLE and GONE; any other state, including INVISIBLE, becomes VISIBLE.
     */
    private fun toggleHelp(view: View) {
        if (helpContainer?.visibility == View.VISIBLE) {
            helpContainer?.visibility = View.GONE
        } else {
            helpContainer?.visibility = View.VISIBLE
        }
    }

    override fun bindViews(rootView: View?, isEditable: Boolean) {
        super.bindViews(rootView, isEditable)

        helpText = rootView?.findViewById<TextView>(R.id.textHelp)
        helpButton = rootView?.findViewById<ImageViewCydaBex>(R.id.botonSelectorHelp)
        helpContainer = rootView?.findViewById<LinearLayout>(R.id.selectorHelp)
    }

    fun setTextHelp(helpText1: String?) {
        // The text is parsed as HTML for display, while the raw string is used as the
        // accessibility description; a null argument throws.
        helpText?.text = HtmlCompat.fromHtml(helpText1!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        helpText?.contentDescription = helpText1
        helpButton?.visibility = VISIBLE
        helpButton?.setOnClickListener { v -> toggleHelp(v) }
    }
}
