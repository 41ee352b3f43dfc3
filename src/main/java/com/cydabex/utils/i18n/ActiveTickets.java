/*
 * Holds three strings keyed zero, one and other, all starting as null.
 */
package com.cydabex.utils.i18n;

public class ActiveTickets {
    public String zero;
    public String one;
    public String other;
}
