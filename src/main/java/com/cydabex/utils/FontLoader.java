package com.cydabex.utils;

import android.content.Context;
import android.graphics.Typeface;

import javax.inject.Inject;

/**
 * FontsUtils under the name some screens and injectors use (FontLoader.FontFile is FontsUtils'
 * FontFile).
 */
public class FontLoader extends FontsUtils {

    @Inject
    public FontLoader(Context context) {
        super(context);
    }

    public Typeface getTypeFace(FontFile fontFile) {
        return getTypeface(fontFile);
    }
}
