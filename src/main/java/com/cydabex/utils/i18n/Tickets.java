/*
 * Wraps a single List__1 reference; callers must null-check it before reading further.
 */
package com.cydabex.utils.i18n;

public class Tickets {
    public List__1 list;
}
