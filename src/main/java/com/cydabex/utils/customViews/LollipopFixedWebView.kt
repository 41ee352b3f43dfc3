/*
 * A WebView built on a context made from a default Configuration that also tracks horizontal swipe
 * direction, so each overscroll is reported to the listener with that direction, whether the
 * latest touch event was a lift, and whether X was clamped.
 */
package com.cydabex.utils.customViews

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import kotlin.math.abs

/**
 * Workaround for known Android Lollipop webview bug.
 */
class LollipopFixedWebView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : WebView(ctx.createConfigurationContext(Configuration()), attrs, defStyle) {

    private var lastX: Float = 0.toFloat()
    private var currentX: Float = 0.toFloat()
    private var lastY: Float = 0.toFloat()
    private var currentY: Float = 0.toFloat()
    private var swipingRight: Boolean = false
    private var touchEnded: Boolean = false
    private var overScrollListener: TriStateListener? = null

    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        if (overScrollListener != null) {
            overScrollListener!!.onStateChanged(swipingRight, touchEnded, clampedX)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // True only while the latest event is ACTION_UP; any other action clears it.
        touchEnded = event.action == MotionEvent.ACTION_UP

        if (event.action == MotionEvent.ACTION_DOWN) {
            // Zero marks a new gesture, so its first horizontal move counts as not swiping right.
            lastX = 0f
            lastY = 0f
        }

        if (event.action == MotionEvent.ACTION_MOVE) {
            currentX = event.x
            currentY = event.y
            val deltaX = currentX - lastX
            val deltaY = currentY - lastY
            // Trace: after DOWN, a move to x=120 gives deltaX 120 and, with lastX 0, false; then
            // x=135 gives 15 and true; then x=128 gives -7, under 10, leaving it true.
            if (abs(deltaX) > 10 && isHorizontalMove(deltaX, deltaY)) {
                swipingRight = if (lastX == 0f) false else currentX >= lastX
            }

            lastX = event.x
            lastY = event.y
        }

        return super.onTouchEvent(event)
    }

    fun setOnOverScrolledListener(listener: TriStateListener) {
        this.overScrollListener = listener
    }

    private fun isHorizontalMove(deltaX: Float, deltaY: Float): Boolean {
        return abs(deltaX) > abs(deltaY)
    }
}
