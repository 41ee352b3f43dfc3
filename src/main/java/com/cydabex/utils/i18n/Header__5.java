/*
 * Public string fields for a header: date, prizes, jackpot, total amount and total bets.
 */
package com.cydabex.utils.i18n;

public class Header__5 {

    public String date;

    public String prizes;

    public String jackpot;

    public String totalAmount;

    public String totalBets;

}
