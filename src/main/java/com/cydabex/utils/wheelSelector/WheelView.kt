package com.cydabex.utils.wheelSelector

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView
import android.widget.ListAdapter
import android.widget.ListView
import androidx.core.content.ContextCompat
import com.cydabex.R
import wheel.WheelAdapter

/**
 * A vertical selector wheel: a ListView over an endless wheel adapter (its count is
 * Integer.MAX_VALUE and positions wrap around the items) that shows WHEEL_SIZE rows and keeps the
 * chosen one in the middle, between the two lines of a HoloDrawable. When a scroll stops, the row
 * nearest the middle snaps into it and the listener gets its index and data.
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ListView(context, attrs, defStyleAttr) {

    interface OnWheelItemSelectedListener {
        fun onWheelItemSelected(position: Int, data: WheelData?)
    }

    private var listener: OnWheelItemSelectedListener? = null
    private var itemHeight = 0
    private var selectorColor = ContextCompat.getColor(context, R.color.grey_primary)
    private var selector: HoloDrawable? = null
    // Adapter position of the row in the middle.
    private var centerPosition = 0

    /** Index of the chosen item among the adapter's items. */
    var selection: Int
        @JvmName("getWheelSelection") get() = itemIndex(centerPosition)
        @JvmName("setWheelSelection") set(value) = setSelection(value)

    init {
        divider = null
        dividerHeight = 0
        isVerticalScrollBarEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
        setOnScrollListener(object : OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    snapToCenter()
                }
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}
        })
    }

    fun setOnWheelItemSelectedListener(listener: OnWheelItemSelectedListener?) {
        this.listener = listener
    }

    override fun setAdapter(adapter: ListAdapter?) {
        super.setAdapter(adapter)
        itemHeight = 0
        if (adapter != null && itemCount() > 0) {
            val row = adapter.getView(0, null, this)
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            itemHeight = row.measuredHeight
        }
        updateSelector()
        requestLayout()
        setSelection(0)
    }

    /**
     * Puts the item at [position] (an index among the adapter's items) in the middle, in the copy
     * of the items nearest the middle of the endless list so the wheel turns both ways.
     */
    override fun setSelection(position: Int) {
        val count = itemCount()
        if (count <= 0) {
            super.setSelection(position)
            return
        }
        val base = (Int.MAX_VALUE / 2) / count * count
        centerPosition = base + Math.floorMod(position, count)
        setSelectionFromTop(centerPosition - WHEEL_SIZE / 2, 0)
    }

    fun setSelectorColor(colorRes: Int) {
        selectorColor = ContextCompat.getColor(context, colorRes)
        selector?.setColor(selectorColor)
        invalidate()
    }

    fun setColorResource(colorRes: Int) = setSelectorColor(colorRes)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (itemHeight > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateSelector()
    }

    private fun updateSelector() {
        selector = HoloDrawable(width, WHEEL_SIZE, itemHeight, selectorColor)
        background = selector
    }

    private fun snapToCenter() {
        if (childCount == 0 || itemHeight == 0) return
        val middle = height / 2
        var nearest = 0
        var distance = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val d = Math.abs((child.top + child.bottom) / 2 - middle)
            if (d < distance) {
                distance = d
                nearest = i
            }
        }
        centerPosition = firstVisiblePosition + nearest
        setSelectionFromTop(centerPosition - WHEEL_SIZE / 2, 0)
        val data = when (val item = adapter?.getItem(centerPosition)) {
            is WheelData -> item
            is wheel.WheelData -> toWheelData(item)
            else -> null
        }
        listener?.onWheelItemSelected(itemIndex(centerPosition), data)
    }

    /** The wheel.* adapters hold wheel.WheelData: the listener hears the same fields as WheelData. */
    private fun toWheelData(item: wheel.WheelData): WheelData =
        WheelData(item.getImageRes(), item.getValue(), item.getImageUrl(), item.getLabel(), item.getFont()?.font, item.getHeight())

    private fun itemIndex(adapterPosition: Int): Int {
        val count = itemCount()
        return if (count > 0) adapterPosition % count else adapterPosition
    }

    /** The number of distinct items behind the endless count. */
    private fun itemCount(): Int = when (val a = adapter) {
        is BaseWheelAdapter -> a.wheelData.size
        is WheelAdapter -> a.items.size
        null -> 0
        else -> a.count
    }

    companion object {
        const val WHEEL_SIZE = 3
    }
}
