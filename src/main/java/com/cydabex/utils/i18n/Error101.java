/*
 * Holds message and title strings, both null until assigned.
 */
package com.cydabex.utils.i18n;

public class Error101 {

    public String message;
    public String title;
}
