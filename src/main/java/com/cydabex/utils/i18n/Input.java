package com.cydabex.utils.i18n;

/**
 * A title string plus nested Voucher__1 and Ticket__1 text groups.
 */
public class Input {

    public String title;

    public Voucher__1 voucher;

    public Ticket__1 ticket;

}
