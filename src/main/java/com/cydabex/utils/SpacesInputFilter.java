/*
 * Inserts a separator character at fixed positions of a text field while the user types or pastes.
 * It returns null whenever it leaves an edit alone, which InputFilter treats as keeping the edit
 * as given.
 */
package com.cydabex.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class SpacesInputFilter implements InputFilter {
    private final int maxLength;
    private final int[] separatorPositions;
    private final char separator;

    public SpacesInputFilter(int maxLength, int[] separatorPositions, char separator) {
        this.maxLength = maxLength;
        this.separatorPositions = separatorPositions;
        this.separator = separator;
    }

    private boolean isSeparatorPosition(int pos, int[] separatorPositions) {
        for (int i : separatorPositions) {
            if (i == pos) {
                return true;
            }
        }
        return false;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Once the current text, trimmed, is longer than maxLength, edits pass through unchanged.
        if (dest!=null && dest.toString().trim().length() > maxLength) {
            return null;
        }
        // A single character typed onto a separator position gets the separator prepended. For
        // example, with positions {4} and a space separator, typing 5 at index 4 of 1234 gives
        // "1234 5".
        if (source.length() == 1 && isSeparatorPosition(dstart, separatorPositions)) {
            if (source.charAt(0) != separator) {
                return separator + source.toString();
            }
        }
        if (start == 0 && source.length() == end) { // verifica si es texto completo (p. ej. paste)
            StringBuilder sb = new StringBuilder();
            int separators = 0;
            for (int i = 0; i < source.length(); i++) {
                char c = source.charAt(i);
                // Positions are counted in the destination and shifted by the separators already
                // added. With positions {4}, dstart 0 and a paste of 12345678, the separator goes
                // in before the 5, giving "1234 5678".
                if (isSeparatorPosition(dstart + i + separators, separatorPositions) && c != separator) {
                    sb.append(separator);
                    separators++;
                }
                sb.append(c);
            }
            return sb.toString();
        }
        return null;
    }
}
