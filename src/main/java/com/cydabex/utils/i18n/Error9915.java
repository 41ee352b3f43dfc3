/*
 * Title and message as two public Strings with no logic; neither is set by default.
 */
package com.cydabex.utils.i18n;

public class Error9915 {

    public String title;
    public String message;
}
