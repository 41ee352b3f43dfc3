package com.obrelia.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation

/**
 * A text view that shows its texts one at a time with a fade. The texts are the lines of the text
 * set from XML; resetPosition goes back to the first one and forceRefresh shows the current one
 * again, fading it in.
 */
class FadingTextView(aContext: Context, attrs: AttributeSet? = null) : AppTextView(aContext, attrs) {

    private val texts: List<CharSequence> = text.toString().split("\n").filter { it.isNotEmpty() }

    private var position = 0

    fun resetPosition() {
        position = 0
    }

    fun forceRefresh() {
        if (texts.isNotEmpty()) {
            text = texts[position % texts.size]
        }
        startAnimation(AlphaAnimation(0f, 1f).apply { duration = FADE_DURATION })
    }

    companion object {
        private const val FADE_DURATION = 500L
    }
}
