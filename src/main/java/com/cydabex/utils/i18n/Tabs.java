/*
 * Three nested holders plus a help String, all starting null.
 */
package com.cydabex.utils.i18n;

public class Tabs {
    public Ticket__2 ticket;
    public Selector__1 selector;
    public Voucher__2 voucher;
    public String help;
}
