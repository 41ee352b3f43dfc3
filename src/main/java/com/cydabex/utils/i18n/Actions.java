/*
 * Two public strings, select and ok, with no default other than null.
 */
package com.cydabex.utils.i18n;

public class Actions {
    public String select;
    public String ok;
}
