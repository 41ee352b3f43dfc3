/*
 * Builds one-line memory reports from the ActivityManager of the given activity for heap classes,
 * and from the runtime and Debug counters for the Java and native heaps.
 */
package com.cydabex.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import com.cydabex.activities.AbstractActivity
import kotlin.math.pow

class RamUtils(private val activity: AbstractActivity) {

    private val activityManager: ActivityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    fun getHeapSizeInfo(): String {
        val standardHeapSize = activityManager.memoryClass
        val largeHeapSize = activityManager.largeMemoryClass

        return "RAM heap: (normal) $standardHeapSize | (large) $largeHeapSize"
    }

    fun getJavaMemoryInfo(): String {
        // Shows used/total Java heap in whole MiB: byte counts are divided by 1048576 as Long, so
        // 52,428,800 bytes used shows as 50.
        return "RAM(java):${(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024.0.pow(2)
            .toLong()}/" +
                "${(Runtime.getRuntime().totalMemory()) / 1024.0.pow(2).toLong()}"
    }

    fun getNativeMemoryInfo(): String {
        return "RAM(native):${(Debug.getNativeHeapSize() - Debug.getNativeHeapFreeSize()) / 1024.0.pow(2).toLong()}/" +
                "${Debug.getNativeHeapSize() / 1024.0.pow(2).toLong()}"
    }
}
