/*
 * Shows the first candidate text whose measured width fits inside the view's width, choosing again
 * on every draw. If no candidate fits, the view is drawn empty. Without candidates, it draws as
 * its parent class does.
 */
package com.cydabex.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class TextViewMultiText extends TextViewCydaBex {
    private List<String> possibleTexts;

    public TextViewMultiText(Context context) {
        super(context);
    }

    public TextViewMultiText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMultiText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stores a copy, so later changes to the caller's list have no effect. The order sets the
     * preference.
     */
    public void setPosibleTexts(List<String> possibleTexts) {
        this.possibleTexts = new ArrayList<>(possibleTexts);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(possibleTexts!=null && possibleTexts.size()>0) {
            for (String possibleText : possibleTexts) {
                // The first candidate that fits wins. With a width of 100 and candidate widths of
                // 120 and 80, the second one is drawn.
                if(fitsInWidth(possibleText)) {
                    setText(possibleText);
                    super.onDraw(canvas);
                    return;
                }
            }
            setText("");
        }
        super.onDraw(canvas);
    }

    private boolean fitsInWidth(final String text) {
        int width = getWidth();
        Paint textPaint = getPaint();
        textPaint.setTypeface(this.getTypeface());
        float textWidth = textPaint.measureText(text, 0, text.length());
        // The comparison is strict, and it uses the full view width with no padding subtracted.
        // Text exactly as wide as the view counts as not fitting.
        return textWidth < width;
    }
}
