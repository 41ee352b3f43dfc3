/*
 * Holds five outcome texts: ok, ko, both, onlyFunds and onlyTickets.
 */
package com.cydabex.utils.i18n;

public class Confirmation {
    public String both;
    public String ko;
    public String ok;
    public String onlyFunds;
    public String onlyTickets;
}
