/*
 * Wraps a single title string, null until assigned.
 */
package com.cydabex.utils.i18n;

public class Download {

    public String title;
}
