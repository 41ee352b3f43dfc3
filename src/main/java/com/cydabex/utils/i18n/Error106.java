/*
 * Same shape as Error104: message and title strings, both null at first.
 */
package com.cydabex.utils.i18n;

public class Error106 {

    public String message;
    public String title;
}
