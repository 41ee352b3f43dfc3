/*
 * Builds a SpannableString from a fixed text through chained with-calls that only record settings;
 * build then applies each one that was set as a span over the whole string. Resource fields use -1
 * and object fields null to mean not set. Font and subscript spans are attached before any icon is
 * prepended, so they cover the original text, while size, colour and style are attached afterwards
 * and also cover the two leading icon characters.
 */
package com.cydabex.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;

public class SpannableTextBuilder {

    private FontManager fontProvider;
    private Context context;
    private String text;

    private FontManager.FontFile fontKey = null;
    private StyleSpan styleSpan;
    private int sizeRes = -1;
    private int colorRes = -1;
    private int drawableRes = -1;
    private boolean subscript = false;

    public SpannableTextBuilder(FontManager fontProvider, String text) {
        this.fontProvider = fontProvider;
        this.context = fontProvider.getContext();
        this.text = text;
    }

    public SpannableTextBuilder withIcon(int drawableRes) {
        this.drawableRes = drawableRes;
        return this;
    }

    public SpannableTextBuilder withFont(FontManager.FontFile fontKey) {
        this.fontKey = fontKey;
        return this;
    }

    /**
     * Sizes the icon to a square 16 dp across, shifted up 10 pixels, and aligns it to the bottom
     * of the line; at a display density of 2 that gives bounds (0, -10, 32, 22).
     */
    private ImageSpan toImageSpan(Drawable drawable) {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                16, context.getResources().getDisplayMetrics());

        drawable.setBounds(0, -10, height, height - 10);
        return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    }

    public SpannableTextBuilder withSize(int sizeRes) {
        this.sizeRes = sizeRes;
        return this;
    }

    public SpannableTextBuilder withColor(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public SpannableTextBuilder withStyle(StyleSpan styleSpan) {
        this.styleSpan = styleSpan;
        return this;
    }

    public SpannableString build() {
        SpannableString result = new SpannableString(this.text);
        if (fontKey != null) {
            applyFont(result, fontKey);
        }
        if (subscript) {
            applySubscript(result);
        }

        if (drawableRes >= 0) {
            ImageSpan span = toImageSpan(context.getResources().getDrawable(drawableRes));

            // TextUtils.concat keeps the spans already on result, shifted two characters right;
            // the image span replaces only the first of the two spaces, leaving the second as a
            // gap before the text.
            result = new SpannableString(TextUtils.concat("  ", result));
            result.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (sizeRes >= 0) {
            applySize(result, context.getResources().getDimensionPixelSize(sizeRes));
        }

        if (colorRes >= 0) {
            applyColor(result, context.getResources().getColor(colorRes));
        }

        if (styleSpan != null) {
            applySpan(result, styleSpan);
        }

        return result;
    }

    private void applyColor(SpannableString result, int color) {
        applySpan(result, new ForegroundColorSpan(color));
    }

    private void applySize(SpannableString result, int size) {
        applySpan(result, new AbsoluteSizeSpan(size));
    }

    private void applyFont(SpannableString result, FontManager.FontFile fontKey) {
        applySpan(result, new CydaBexTypeFaceSpan("", fontProvider.getTypeface(fontKey)));
    }

    private void applySubscript(SpannableString result) {
        applySpan(result, new BaselineShiftSpan(0.6));
    }

    /**
     * INCLUSIVE_INCLUSIVE spans grow to cover text later inserted at either end of the string.
     */
    private void applySpan(SpannableString text, CharacterStyle span) {
        text.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
