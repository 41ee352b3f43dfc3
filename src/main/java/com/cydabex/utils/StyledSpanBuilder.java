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

import androidx.core.content.ContextCompat;

/**
 * Builds a SpannableString from one text. Chained setters record optional styling, and build
 * applies all of it. Each style span covers the whole string, and an icon becomes an image span
 * over the first of two spaces placed before the text. The order in build matters: font and
 * superscript are applied before the icon prefix, so they cover only the text. Size, colour and
 * the style span are applied afterwards, so they also cover the icon spaces.
 */
public class StyledSpanBuilder {

    private FontsUtils fonts;
    private Context context;

    private String text;
    private FontsUtils.Font font = null;
    /**
     * textSize, color and icon hold resource ids that build resolves; values below zero mean
     * unset.
     */
    private int textSize = -1;
    private int color = -1;
    private int icon = -1;
    private boolean superscript = false;
    private StyleSpan styleSpan;


    public StyledSpanBuilder(FontsUtils fonts, String text) {
        this.fonts = fonts;
        this.context = fonts.getContext();
        this.text = text;
    }

    private void applyColor(SpannableString spannableString, int color) {
        ForegroundColorSpan fcs = new ForegroundColorSpan(color);
        applySpan(spannableString, fcs);
    }

    private void applyFont(SpannableString spannableString, FontsUtils.Font font) {
        CydaBexTypeFaceSpan customTypefaceSpan = new CydaBexTypeFaceSpan("", fonts.getTypeface(font));
        applySpan(spannableString, customTypefaceSpan);
    }

    private void applyTextSize(SpannableString spannableString, int textSize) {
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(textSize);
        applySpan(spannableString, textSizeSpan);
    }

    private void applySpan(SpannableString spannableString, CharacterStyle span) {
        // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either end of the string take on the
        // style too.
        spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private void applySuperscript(SpannableString spannableString) {
        // With a ratio of 0.6, the baseline moves up by 60% of the font ascent.
        applySpan(spannableString, new SuperIndiceFontSpan(0.6d));
    }

    private ImageSpan createIcon(Drawable drawable) {

        // The icon is 16 dp converted to pixels, for example 32 px at density 2. Its bounds are
        // raised by 10 px, so the bottom-aligned image sits higher than the baseline.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        drawable.setBounds(0, -10, px, px-10);
        return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    }


    public SpannableString build() {
        SpannableString result = new SpannableString(this.text);

        if (this.font != null) {
            applyFont(result, this.font);
        }
        if (this.superscript) {
            applySuperscript(result);
        }
        if (this.icon >= 0) {
            ImageSpan img = createIcon(ContextCompat.getDrawable(this.context, this.icon));
            // The image replaces only the first of the two spaces; the second separates the icon
            // from the text. TextUtils.concat keeps the spans already set on result.
            SpannableString space = new SpannableString(TextUtils.concat("  ", result));
            space.setSpan(img, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result = space;
        }
        if (this.textSize >= 0) {
            // The dimension resource is converted to whole pixels, which AbsoluteSizeSpan takes as
            // pixels by default.
            applyTextSize(result, context.getResources().getDimensionPixelSize(this.textSize));
        }
        if (this.color >= 0) {
            // color is a colour resource id, so it is looked up here instead of being used as an
            // ARGB value.
            applyColor(result, context.getResources().getColor(this.color));
        }
        // The same StyleSpan object is attached on every build call.
        if(this.styleSpan != null){
            applySpan(result, this.styleSpan);
        }
        return result;
    }

    public StyledSpanBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public StyledSpanBuilder setFont(FontsUtils.Font font) {
        this.font = font;
        return this;
    }

    public StyledSpanBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public StyledSpanBuilder setTextSize(int size) {
        this.textSize = size;
        return this;
    }

    public StyledSpanBuilder setStyleSpan(StyleSpan style) {
        this.styleSpan = style;
        return this;
    }
}
