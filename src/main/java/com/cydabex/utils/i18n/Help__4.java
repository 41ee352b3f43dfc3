/*
 * A header string plus three nested help text groups.
 */
package com.cydabex.utils.i18n;

public class Help__4 {

    public String header;

    public LotteryTicket lotteryTicket;

    public Voucher voucher;

    public Ticket ticket;

}
