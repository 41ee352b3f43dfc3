/*
 * Holds three strings and a nested Content section; all start null.
 */
package com.cydabex.utils.i18n;

public class DialogAbort {

    public String cancel;

    public Content content;

    public String accept;
    public String title;
}
