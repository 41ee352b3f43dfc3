/*
 * Holds message and title strings, each null until a caller sets it.
 */
package com.cydabex.utils.i18n;

public class Error129 {

    public String message;
    public String title;
}
