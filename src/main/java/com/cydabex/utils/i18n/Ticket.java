/*
 * Holds a title and a description as public String fields; both start null.
 */
package com.cydabex.utils.i18n;

public class Ticket {
    public String title;
    public String description;
}
