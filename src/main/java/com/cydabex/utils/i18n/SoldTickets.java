/*
 * Same two-field shape as SoldParticipations, one and other, with no logic.
 */
package com.cydabex.utils.i18n;

public class SoldTickets {
    public String one;
    public String other;
}
