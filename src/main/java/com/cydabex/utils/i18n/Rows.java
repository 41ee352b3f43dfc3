package com.cydabex.utils.i18n;

/**
 * Two public strings and three nested objects; each is null until set.
 */
public class Rows {
    public String groupBalance;
    public String playWithGroup;
    public ActiveTickets activeTickets;
    public NumMembers numMembers;
    public Status__1 status;
}
