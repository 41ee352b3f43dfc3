/*
 * A text view that shrinks its font as the text grows. Each setText sets the size to the size
 * captured at construction minus 6 px for every character before the first comma and apostrophe.
 */
package com.cydabex.utils

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class TextViewAutoresize @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, i: Int = 0) : AppCompatTextView(context, set, i) {

    private val originalTextSize: Float = getTextSize()

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val charactersBeforeThousands = text?.split(",")?.get(0);
        // Example: "12'345,67" gives "12'345", then "12", so 2 characters; a 40 px original size
        // becomes 40 - 12 = 28 px.
        val numberOfCharacters = charactersBeforeThousands?.split("'")?.get(0)?.length ?: 0;
        // TextView's constructor calls setText before originalTextSize is captured (0 then): the size is left as it is
        if (originalTextSize > 0f) setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize - 6*numberOfCharacters)
        super.setText(text, type);
    }
}
