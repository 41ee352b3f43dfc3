/*
 * Callback that receives the touched TextView and its MotionEvent.
 */
package com.cydabex.dialogs.customDialog

import android.view.MotionEvent
import android.widget.TextView

interface IOnClickRichTextListener {
    fun onClick(widget: TextView, event: MotionEvent)
}
