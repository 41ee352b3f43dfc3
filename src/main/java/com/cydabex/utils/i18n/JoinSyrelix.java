package com.cydabex.utils.i18n;

/**
 * Join texts with singular and plural titles, an empty-input error, a date limit, the ticket cost,
 * remaining tickets and a share mail subject.
 */
public class JoinSyrelix {

    public String title;

    public String titlePlural;

    public String description;

    public String label;

    public String errorEmpty;

    public String dateLimit;

    public String ticketCost;

    public String remainingTickets;

    public String shareCodeSubjectMail;

}
