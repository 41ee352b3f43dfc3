/*
 * Holds one title string only.
 */
package com.cydabex.utils.i18n;

public class ConfirmTitle {
    public String title;
}
