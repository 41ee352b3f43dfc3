/*
 * Holds a single label string, null until assigned.
 */
package com.cydabex.utils.i18n;

public class Code {
    public String label;
}
