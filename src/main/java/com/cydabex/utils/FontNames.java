package com.cydabex.utils;

import android.content.Context;

import javax.inject.Inject;

/**
 * FontFace under the name some screens use (FontNames.FontName is FontFace's FontName).
 */
public class FontNames extends FontFace {

    @Inject
    public FontNames(Context context) {
        super(context);
    }
}
