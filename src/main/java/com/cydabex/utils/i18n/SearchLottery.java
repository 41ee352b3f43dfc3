package com.cydabex.utils.i18n;

/**
 * Four strings plus nested Dialog and ReservationPhrase objects; each is null until set.
 */
public class SearchLottery
{
    public String dontHave;
    public String extra;
    public String searching;
    public String text;
    public Dialog dialog;
    public ReservationPhrase reservationPhrase;
}
