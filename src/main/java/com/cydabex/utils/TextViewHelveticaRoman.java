/*
 * Shows text in the regular-weight font asset, loaded once on first use.
 */
package com.cydabex.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class TextViewHelveticaRoman extends TextViewCydaBex {

    public TextViewHelveticaRoman(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(context);
    }

    /**
     * Static, so all instances share one Typeface created from assets by the first constructor
     * call.
     */
    private static Typeface romanTypeface = null;
    public void setTypeface(Context context) {
        if(romanTypeface == null) {
            romanTypeface=Typeface.createFromAsset(context.getAssets(), FontManager.FontFile.HELVETICANEUELTSTD_ROMAN.getAssetPath());
        }

        super.setTypeface(romanTypeface);
    }
}
