package com.cydabex.fragments

import android.content.res.Resources

/**
 * Uses system display metrics and truncates. At density 2.625, 18dp gives 47.25 and becomes 47px.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
