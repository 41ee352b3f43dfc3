/*
 * Holds next and previous strings; no navigation logic lives here.
 */
package com.cydabex.utils.i18n;

public class DateSelector {

    public String next;
    public String previous;
}
