/*
 * Holds minutes and seconds as strings, not numbers; both start null.
 */
package com.cydabex.utils.i18n;

public class Countdown {

    public String minutes;
    public String seconds;
}
