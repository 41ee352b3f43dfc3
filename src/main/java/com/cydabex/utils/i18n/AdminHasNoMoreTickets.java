/*
 * Title and content strings only; no constructor sets them, so both start null.
 */
package com.cydabex.utils.i18n;

public class AdminHasNoMoreTickets {
    public String title;
    public String content;
}
