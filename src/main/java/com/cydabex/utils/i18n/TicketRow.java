/*
 * Groups four Strings with three nested holders. The TicketsCounter and TicketsCounterReservation
 * types each carry a one/other String pair, and every reference starts null.
 */
package com.cydabex.utils.i18n;

public class TicketRow {
    public String fractionNotAvailable;
    public TicketsCounterReservation ticketsCounterReservation;
    public String helpNotMoreTickets;
    public String helpReservation;
    public String buttonShowMap;
    public TicketsCounter ticketsCounter;
    public Fraction fraction;
}
