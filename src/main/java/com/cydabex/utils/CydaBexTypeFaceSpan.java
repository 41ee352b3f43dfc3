package com.cydabex.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Span that carries a Typeface object. Drawing and measuring use that object rather than the
 * family name passed to super.
 */
public class CydaBexTypeFaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    /**
     * Creates a {@link android.text.style.CharacterStyle} which sets the
     * typeface to the given {@link Typeface}, leaving the style and weight
     * unchanged.
     *
     * @param family The font family
     */
    public CydaBexTypeFaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    private static void applyTypeface(Paint paint, Typeface newTypeface) {
        Typeface oldTypeface = paint.getTypeface();

        //If the oldTypeface is null then we will use the default Typeface
        int oldStyle = oldTypeface == null ? 0x00000000 : oldTypeface.getStyle();
        // Style bits the old paint had that the new typeface lacks. For example, old BOLD_ITALIC
        // (3) with new NORMAL (0) gives 3, so both are faked.
        int need = oldStyle & ~newTypeface.getStyle();

        if ((need & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((need & Typeface.ITALIC) != 0) {
            // A negative skew slants glyphs to the right to imitate italic.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(newTypeface);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    /**
     * Measuring applies the same typeface so that text widths match what is drawn.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
