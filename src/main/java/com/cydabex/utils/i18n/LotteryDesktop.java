package com.cydabex.utils.i18n;

/**
 * Ten public strings, including step1 to step5 and stepCollection, with no logic or defaults.
 */
public class LotteryDesktop {

    public String address;

    public String addressDescDesktop;

    public String addressDesc;

    public String selectedTickets;

    public String step1;

    public String step2;

    public String step3;

    public String step4;

    public String step5;

    public String stepCollection;
}
