/*
 * When inserted text holds any whitespace, replaces it with the whole source trimmed at both ends;
 * otherwise null keeps it as typed.
 */
package com.cydabex.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class TrimInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (Character.isWhitespace(source.charAt(i))) {
                return source.toString().trim();
            }
        }
        return null;
    }
}
