/*
 * Drops any click that arrives within intervalMillis of the previous one and forwards the rest to
 * onDebouncedClick. Every click, even a dropped one, resets lastClickTime, so steady rapid tapping
 * stays blocked.
 */
package com.cydabex.utils

import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener(private val intervalMillis: Long) : View.OnClickListener {
  private var lastClickTime: Long = 0L

  override fun onClick(view: View) {
    val currentClickTime = SystemClock.uptimeMillis()
    val elapsedTime = currentClickTime - lastClickTime
    lastClickTime = currentClickTime

    if (elapsedTime <= intervalMillis) return

    onDebouncedClick(view)
  }

  abstract fun onDebouncedClick(v: View)

  // Default interval of 600 ms between clicks
  constructor(): this(600)
}
