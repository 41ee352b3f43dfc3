package com.obrelia.util

import android.view.View
import android.view.accessibility.AccessibilityEvent

/**
 * Tells accessibility services that this view got the focus, so a screen reader moves to it.
 */
fun View.sendAccessibilityFocusEvent() {
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
}

/**
 * Separates the characters with spaces so a screen reader reads a number digit by digit:
 * "1234" gives "1 2 3 4".
 */
fun String.splitNumberIntoDigits(): String = toCharArray().joinToString(" ")
