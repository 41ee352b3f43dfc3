/*
 * Builds diagnostic strings about memory for an activity: the per-app heap limits from
 * ActivityManager, and used/total sizes for the Java and native heaps.
 */
package com.cydabex.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import com.cydabex.activities.AbstractActivity
import kotlin.math.pow

class MemoryInfo(private val activity: AbstractActivity) {

  private val activityManager: ActivityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

  fun describeHeapClass(): String {
    val normal = activityManager.memoryClass
    val large = activityManager.largeMemoryClass
    return "RAM heap: (normal) $normal | (large) $large"
  }

  /**
   * Used is total minus free. Integer division by 1024² gives whole MiB rounded down, so 5,767,168
   * bytes shows as 5.
   */
  fun describeJavaHeap(): String {
    return "RAM(java):${(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024.0.pow(2).toLong()}/${Runtime.getRuntime().totalMemory() / 1024.0.pow(2).toLong()}"
  }

  fun describeNativeHeap(): String {
    return "RAM(native):${(Debug.getNativeHeapSize() - Debug.getNativeHeapFreeSize())/ 1024.0.pow(2).toLong()}/${Debug.getNativeHeapSize() / 1024.0.pow(2).toLong()}"
  }

}
