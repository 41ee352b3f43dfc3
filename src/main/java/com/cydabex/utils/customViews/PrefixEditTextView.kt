package com.cydabex.utils.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class PrefixEditTextView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    private var prefix: String? = ""

    /**
     * With a blank prefix the selection is left untouched and super is not called.
     */
    override fun onSelectionChanged(start: Int, end: Int) {
        val currentPrefix = prefix
        if (!currentPrefix.isNullOrBlank()) {
            // Keep the selection out of the prefix.
            // Otherwise the prefix becomes difficult to see.
            var newSelStart = start
            var newSelEnd = end
            if (newSelStart < currentPrefix.length) newSelStart = currentPrefix.length
            if (newSelEnd < currentPrefix.length) newSelEnd = currentPrefix.length

            if (newSelStart != start || newSelEnd != end) {
                val text = getText()
                // Restores the prefix if it was edited away.
                val startsWithPrefix = if (text != null) text.startsWith(prefix ?: "") else prefix.isNullOrBlank()
                if (!startsWithPrefix) {
                    // Keeps what was typed after the part of the prefix still in place.
                    val typed: CharSequence = text ?: ""
                    setText(currentPrefix + typed.subSequence(typed.commonPrefixWith(currentPrefix).length, typed.length))
                }
                // Triggers onSelectionChanged again with corrected values, which then reach super.
                // For example, with prefix "+34" a caret at 1 moves to 3.
                setSelection(newSelStart, newSelEnd)
            } else {
                super.onSelectionChanged(newSelStart, newSelEnd)
            }
        }
    }

    fun setPrefix(prefix: String) {
        // Assigned first, so the setText and setSelection calls below are clamped against the
        // new prefix.
        this.prefix = prefix
        setText(prefix)
        val text = getText()
        setSelection(text?.length ?: prefix.length)
    }

}
