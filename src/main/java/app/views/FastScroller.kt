package app.views

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * A fast-scroll thumb for a long list (the contact picker): a bar on the list's right edge that
 * follows the scroll position. Touching or dragging along that edge moves the list to the same
 * proportion of its rows. Added to the list as an item decoration; it registers its touch
 * listener on the list it first draws on.
 */
class FastScroller(private val adapter: RecyclerView.Adapter<*>) :
    RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {

    private var recyclerView: RecyclerView? = null
    private var dragging = false
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(160, 128, 128, 128) }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (recyclerView !== parent) {
            recyclerView?.removeOnItemTouchListener(this)
            recyclerView = parent
            parent.addOnItemTouchListener(this)
        }
        if (!isScrollable(parent)) return
        val density = parent.resources.displayMetrics.density
        val range = parent.computeVerticalScrollRange()
        val extent = parent.computeVerticalScrollExtent()
        val offset = parent.computeVerticalScrollOffset()
        // The thumb is as tall as the visible share of the list, but never under 40dp.
        val thumbHeight = max(extent.toFloat() * parent.height / range, 40 * density)
        val top = (parent.height - thumbHeight) * offset / (range - extent)
        val right = parent.width.toFloat()
        c.drawRect(right - THUMB_WIDTH_DP * density, top, right, top + thumbHeight, thumbPaint)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val touchWidth = TOUCH_WIDTH_DP * rv.resources.displayMetrics.density
        if (e.actionMasked == MotionEvent.ACTION_DOWN && e.x >= rv.width - touchWidth && isScrollable(rv)) {
            dragging = true
            scrollTo(rv, e.y)
            return true
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (dragging) scrollTo(rv, e.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private fun isScrollable(rv: RecyclerView): Boolean =
        rv.computeVerticalScrollRange() > rv.computeVerticalScrollExtent()

    /** A touch at the list's top goes to the first row, at its bottom to the last. */
    private fun scrollTo(rv: RecyclerView, y: Float) {
        val count = (rv.adapter ?: adapter).itemCount
        if (count == 0) return
        val position = ((y / rv.height).coerceIn(0f, 1f) * (count - 1)).toInt()
        val layoutManager = rv.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(position, 0)
        } else {
            rv.scrollToPosition(position)
        }
        rv.invalidate()
    }

    private companion object {
        const val THUMB_WIDTH_DP = 4
        const val TOUCH_WIDTH_DP = 24
    }
}
