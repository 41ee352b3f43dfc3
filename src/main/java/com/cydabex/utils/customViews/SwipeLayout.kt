package com.cydabex.utils.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * A row whose front view (the last child) slides left to show the views behind it. A swipe past
 * half the width of the first child leaves the row open; a shorter one closes it. While swiping is
 * disabled the row stays closed and passes its touches on.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var enabledSwipe = true

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = enabledSwipe && child === frontView()

        override fun getViewHorizontalDragRange(child: View) = revealWidth()

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            left.coerceIn(-revealWidth(), 0)

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val open = releasedChild.left < -revealWidth() / 2 || xvel < 0 && releasedChild.left < 0
            dragHelper.settleCapturedViewAt(if (open) -revealWidth() else 0, releasedChild.top)
            invalidate()
        }
    })

    fun setEnabledSwipe(enabled: Boolean) {
        enabledSwipe = enabled
        if (!enabled) close()
    }

    fun close() {
        dragHelper.abort()
        frontView()?.let { it.offsetLeftAndRight(-it.left) }
    }

    private fun frontView(): View? = if (childCount > 0) getChildAt(childCount - 1) else null

    // The width of the view behind the front one, which the swipe uncovers.
    private fun revealWidth(): Int = if (childCount > 1) getChildAt(0).width else 0

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        enabledSwipe && dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enabledSwipe) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }
}
