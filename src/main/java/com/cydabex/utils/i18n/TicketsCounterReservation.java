/*
 * One/other String pair reached through TicketRow.ticketsCounterReservation; it holds no logic.
 */
package com.cydabex.utils.i18n;

public class TicketsCounterReservation {
    public String one;
    public String other;
}
