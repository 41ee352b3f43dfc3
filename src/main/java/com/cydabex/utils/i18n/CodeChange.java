/*
 * Holds one title string only.
 */
package com.cydabex.utils.i18n;

public class CodeChange {
    public String title;
}
