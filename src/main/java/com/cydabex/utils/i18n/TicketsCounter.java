/*
 * One/other String pair, reached through TicketRow.ticketsCounter; any selection happens
 * elsewhere.
 */
package com.cydabex.utils.i18n;

public class TicketsCounter {
    public String one;
    public String other;
}
