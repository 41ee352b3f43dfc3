package com.cydabex.utils.i18n;

/**
 * Holds a single cancel string, which is null until assigned.
 */
public class Actions__1 {
    public String cancel;
}
