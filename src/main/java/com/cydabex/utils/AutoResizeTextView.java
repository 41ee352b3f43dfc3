package com.cydabex.utils;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text view whose resizeText() shrinks the text, from the size the layout gave it, until
 * it fits the view's width.
 */
public class AutoResizeTextView extends AppCompatTextView {

    private static final float MIN_TEXT_SIZE_SP = 8f;

    private final float maxTextSize;
    private final float minTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
        minTextSize = Math.min(maxTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                MIN_TEXT_SIZE_SP, context.getResources().getDisplayMetrics()));
    }

    /**
     * Before the first layout the width is unknown: the text is then sized again once the view has
     * its size.
     */
    public void resizeText() {
        int availableWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (availableWidth <= 0) {
            post(this::resizeTextIfLaidOut);
            return;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, fittingTextSize(getText(), availableWidth));
    }

    private void resizeTextIfLaidOut() {
        if (getWidth() > 0) {
            resizeText();
        }
    }

    float fittingTextSize(CharSequence text, int availableWidth) {
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        String str = text == null ? "" : text.toString();
        while (size > minTextSize && paint.measureText(str) > availableWidth) {
            size = Math.max(minTextSize, size - 1f);
            paint.setTextSize(size);
        }
        return size;
    }
}
