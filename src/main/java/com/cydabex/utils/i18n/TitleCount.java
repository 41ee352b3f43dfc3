package com.cydabex.utils.i18n;

/**
 * Holds one string per plural category, one and other, stored side by side.
 */
public class TitleCount {
    public String one;
    public String other;

    public TitleCount() {
    }
}
