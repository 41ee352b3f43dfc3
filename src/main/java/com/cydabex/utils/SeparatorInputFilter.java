/*
 * Inserts a separator character in front of typed or pasted characters that land on one of the
 * configured positions, acting as an InputFilter for editable text; filter returns the rewritten
 * insertion, or null to keep it unchanged.
 */
package com.cydabex.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class SeparatorInputFilter implements InputFilter {

    private final int maxLength;
    private final int[] positions;
    private final char separator;

    public SeparatorInputFilter(int maxLength, int[] positions, char separator) {
        this.maxLength = maxLength;
        this.positions = positions;
        this.separator = separator;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Once the existing trimmed text is longer than maxLength, null keeps the insertion as
        // typed, so no more separators are added.
        if (dest != null && dest.toString().trim().length() > maxLength) {
            return null;

        } else if (source.length() == 1 && isSeparatorPosition(dstart, positions) && source.charAt(0) != separator) {
            return separator + source.toString();

        } else if (start == 0 && source.length() == end) {
            // Whole-source insertion: with positions {2, 5} and '/', pasting "1234" at 0 gives
            // "12/34", because seps shifts later indexes past each inserted separator.
            StringBuilder builder = new StringBuilder();
            int seps = 0;
            for (int i = 0; i < source.length(); i++) {
                char c = source.charAt(i);
                if (isSeparatorPosition(dstart + seps + i, positions) && c != separator) {
                    seps++;
                    builder.append(separator);
                }
                builder.append(c);
            }
            return builder.toString();
        }

        return null;
    }

    private boolean isSeparatorPosition(int index, int[] positions) {
        for (int i : positions) {
            if (i == index) return true;
        }
        return false;
    }
}
