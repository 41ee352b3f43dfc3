package com.cydabex.utils;

import android.content.Context;

import javax.inject.Inject;

/**
 * FontsUtils under the name some screens use (TypefaceUtils.FontFile is FontsUtils' FontFile).
 */
public class TypefaceUtils extends FontsUtils {

    @Inject
    public TypefaceUtils(Context context) {
        super(context);
    }
}
