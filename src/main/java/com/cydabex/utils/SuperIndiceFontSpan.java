package com.cydabex.utils;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Superscript span: shifts the text baseline upwards by a ratio of the font ascent.
 */
public class SuperIndiceFontSpan extends MetricAffectingSpan {
    /**
     * Ratio of the (negative) ascent used to shift the baseline.
     */
    double shiftRatio;

    public SuperIndiceFontSpan(double shiftRatio) {
        this.shiftRatio = shiftRatio;
    }

    /**
     * Update the text paint object so that it has a shifted text.
     */
    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Ascent is negative, so the shift raises the baseline. For example, ascent -20 with ratio
        // 0.6 gives -12 px.
        textPaint.baselineShift += (int) (textPaint.ascent() *shiftRatio);
    }

    /**
     * Update the text paint measure state with the same baseline shift as the draw state.
     */
    @Override
    public void updateMeasureState(TextPaint textPaint) {
        // Must match the draw state so the measured line height includes the raised text.
        textPaint.baselineShift += (int) (textPaint.ascent() *shiftRatio);
    }
}
