/*
 * InputFilter that, when the inserted text contains any whitespace, replaces it with the text
 * trimmed at both ends and otherwise returns null to accept it unchanged.
 */
package com.cydabex.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class RemoveWhiteSpaceInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (Character.isWhitespace(source.charAt(i))) {
                // trim removes whitespace only at the ends: pasting " 12 34 " gives "12 34", and
                // typing a single space gives an empty string, so the space is dropped.
                return source.toString().trim();
            }
        }
        return null;
    }

}
