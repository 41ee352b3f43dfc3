/*
 * Holds help and title strings, the same shape as CheckJoker.
 */
package com.cydabex.utils.i18n;

public class CheckElige8 {
    public String help;
    public String title;
}
