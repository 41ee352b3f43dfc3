/*
 * Forwards a click to onSingleClick only when more than customClickInterval milliseconds, 600 by
 * default, have passed since the previous click.
 */
package com.cydabex.utils

import android.os.SystemClock
import android.view.View

abstract class OnSingleClickListener(private val customClickInterval: Long = 600L) :
    View.OnClickListener {

    private var lastClickTime: Long = 0
    abstract fun onSingleClick(v: View)

    override fun onClick(view: View) {
        val currentTime = SystemClock.uptimeMillis()
        val elapsedTime = currentTime - lastClickTime
        // The time is updated even for ignored clicks, so steady rapid tapping stays ignored.
        lastClickTime = currentTime
        if (elapsedTime <= customClickInterval) {
            return
        }
        onSingleClick(view)
    }
}
