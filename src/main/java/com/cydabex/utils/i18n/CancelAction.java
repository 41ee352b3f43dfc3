/*
 * Holds acceptAction and text strings; both default to null.
 */
package com.cydabex.utils.i18n;

public class CancelAction {
    public String acceptAction;
    public String text;
}
