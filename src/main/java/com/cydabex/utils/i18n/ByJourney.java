/*
 * Holds manual and random strings, the same two fields as ByJackpot.
 */
package com.cydabex.utils.i18n;

public class ByJourney {
    public String manual;
    public String random;
}
