/*
 * ScrollView that ignores touches while not VISIBLE, returning false so the events are not
 * consumed.
 */
package com.cydabex.utils.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView

class ScrollViewForDecimos : ScrollView {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (visibility == View.VISIBLE) super.onTouchEvent(ev) else false
    }
}
