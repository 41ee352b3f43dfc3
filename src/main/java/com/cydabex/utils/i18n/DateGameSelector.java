/*
 * Holds two title strings, both null until a caller assigns them.
 */
package com.cydabex.utils.i18n;

public class DateGameSelector {

    public String oneRaffleAllowedTitle;
    public String title;
}
