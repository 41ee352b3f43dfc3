package com.cydabex.utils.i18n;

/**
 * Two public strings, title and description, with no behaviour.
 */
public class LotteryTicket {

    public String title;

    public String description;
}
