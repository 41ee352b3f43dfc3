package com.cydabex.utils.i18n;

/**
 * Four public strings and no behaviour; each stays null until set.
 */
public class MemberPrizeMoneybox {

    public String title;

    public String noPrizeYet;

    public String accumulated;

    public String prizeHistory;

}
