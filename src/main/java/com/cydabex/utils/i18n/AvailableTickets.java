/*
 * Strings keyed one and other, each left null until assigned.
 */
package com.cydabex.utils.i18n;

public class AvailableTickets {
    public String one;
    public String other;
}
