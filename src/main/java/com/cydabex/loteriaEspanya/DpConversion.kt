/*
 * Converts a pixel count to dp by dividing by screen density; the fractional part is dropped.
 */
package com.cydabex.loteriaEspanya

import android.content.Context

fun Int.toDp(context: Context) =
    (this / context.resources.displayMetrics.density).toInt()
