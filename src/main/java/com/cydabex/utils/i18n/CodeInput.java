/*
 * Holds a single placeholder string.
 */
package com.cydabex.utils.i18n;

public class CodeInput {
    public String placeholder;
}
