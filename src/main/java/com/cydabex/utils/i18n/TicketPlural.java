/*
 * Pairs two Strings under the keys one and other; nothing here chooses between them, and
 * UniqueNumber.ticketPlural holds an instance.
 */
package com.cydabex.utils.i18n;

public class TicketPlural {
    public String one;
    public String other;
}
