package com.cydabex.utils;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Metric-affecting span that moves the text baseline by a fraction of the font ascent.
 */
public class BaselineShiftSpan extends MetricAffectingSpan {

    double scale;

    /**
     * Creates a span that shifts the baseline by a fraction of the text's ascent.
     * @param scale the fraction to multiply by the text's ascent.
     */
    public BaselineShiftSpan(double scale) {
        super();
        this.scale = scale;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Ascent is negative, so a positive scale raises the text. For example, ascent -20 with
        // scale 0.6 gives a shift of -12. The cast truncates toward zero.
        paint.baselineShift += (int) (paint.ascent() * scale);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring applies the same shift so that line metrics match the drawn text.
        paint.baselineShift += (int) (paint.ascent() * scale);
    }
}
