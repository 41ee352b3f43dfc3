package com.cydabex.utils.i18n;

/**
 * Four Strings plus a TicketPlural that holds a one/other pair.
 */
public class UniqueNumber {
    public TicketPlural ticketPlural;
    public String content;
    public String title;
    public String cancel;
    public String accept;
}
