/*
 * Title, message and action Strings kept together; all are public and mutable.
 */
package com.cydabex.utils.i18n;

public class TicketsReplaceNumber {
    public String title;
    public String message;
    public String action;
}
