/*
 * Holds help and title strings, matching CheckElige8 field for field.
 */
package com.cydabex.utils.i18n;

public class CheckJoker {
    public String help;
    public String title;
}
