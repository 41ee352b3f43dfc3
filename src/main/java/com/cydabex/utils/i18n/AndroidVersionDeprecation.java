/*
 * Wraps one Dialog__1 reference named dialog, null until assigned.
 */
package com.cydabex.utils.i18n;

public class AndroidVersionDeprecation {
    public Dialog__1 dialog;
}
