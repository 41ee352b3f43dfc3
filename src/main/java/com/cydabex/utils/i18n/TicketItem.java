/*
 * Holds one public String, reservation, with no logic; it is null until assigned.
 */
package com.cydabex.utils.i18n;

public class TicketItem {
    public String reservation;
}
