/*
 * Holds open, closed and time strings with no logic.
 */
package com.cydabex.utils.i18n;

public class Clubs {
    public String closed;
    public String open;
    public String time;
}
