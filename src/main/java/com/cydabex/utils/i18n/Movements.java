package com.cydabex.utils.i18n;

/**
 * Eight public strings and one nested Empty__1 holder, all null until assigned.
 */
public class Movements {

    public String title;

    public String deposit;

    public String bet;

    public String prize;

    public String withdrawal;

    public Empty__1 empty;

    public String shipping;

    public String dontAddFundsYet;

    public String noPendingFunds;
}
