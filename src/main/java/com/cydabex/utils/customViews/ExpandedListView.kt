package com.cydabex.utils.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * A ListView that takes the height of all its rows, so it can sit inside a scrolling screen
 * without a scroll of its own.
 */
class ExpandedListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.listViewStyle
) : ListView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The largest size a measure spec can carry, so every row is measured.
        val expandedHeightSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandedHeightSpec)
    }
}
