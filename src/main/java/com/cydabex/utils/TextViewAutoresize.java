/*
 * Shrinks its text size by six pixels per character of the text's leading segment, starting from
 * the size it had after construction. The leading segment is the part before the first comma, cut
 * again at the first apostrophe. Each setText call recomputes the size and then passes the text on
 * unchanged.
 */
package com.cydabex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class TextViewAutoresize extends TextViewCydaBex {
    /**
     * Pixel size read right after the superclass constructor; setText subtracts from this base.
     */
    private final float initialTextSize;

    public TextViewAutoresize(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Bit 2 of mask drops attrs and bit 4 replaces defStyle with 0, so the two-argument
     * constructor ends up with defStyle 0.
     */
    public TextViewAutoresize(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        String first;
        String first2;
        int length = 0;
        if (charSequence != null) {
            // "Paris, France" counts 5, and "l'Aube" counts 1.
            List<String> splitedText = StringsKt.split(charSequence, new String[]{","}, false, 0);
            if ((splitedText != null) && (first = splitedText.get(0)) != null) {
                List<String> splitedByApostrophes = StringsKt.split(first, new String[]{"'"}, false, 0);
                if ((splitedByApostrophes != null) && (first2 = splitedByApostrophes.get(0)) != null) {
                    length = first2.length();
                }
            }
        }
        // Null text gives length 0, which restores the initial size.
        // The superclass constructor calls setText before initialTextSize is assigned.
        if (this.initialTextSize != 0f) {
            // With an initial size of 60px, a count of 5 gives 60 - 30 = 30px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this.initialTextSize - (float) (6 * length));
        }
        // The size is set first so that the new text is laid out at its new size.
        super.setText(charSequence, bufferType);
    }

    public TextViewAutoresize(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        this.initialTextSize = super.getTextSize();
    }
}
