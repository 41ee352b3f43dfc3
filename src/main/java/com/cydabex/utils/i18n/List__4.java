/*
 * Two strings and five nested holder objects as public fields, each null until assigned.
 */
package com.cydabex.utils.i18n;

public class List__4 {

    public String provisionalPrize;

    public String waitingClose;

    public Bundle bundle;

    public Empty__2 empty;

    public Ticket__3 ticket;

    public Buttons__1 buttons;

    public NumberOfBets numberOfBets;
}
