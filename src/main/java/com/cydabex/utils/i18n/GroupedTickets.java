package com.cydabex.utils.i18n;

/**
 * A single String field, title, with no logic; it is null until assigned.
 */
public class GroupedTickets {

    public String title;
}
