package com.cydabex.utils.i18n;

/**
 * Holds the accept and cancel strings, which are null until assigned.
 */
public class Actions__1 {
    public String accept;
    public String cancel;
}
