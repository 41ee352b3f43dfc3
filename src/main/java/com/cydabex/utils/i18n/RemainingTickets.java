package com.cydabex.utils.i18n;

/**
 * Pick one for a count of 1 and other for larger counts; for example, 3 tickets uses other.
 */
public class RemainingTickets {

    /**Text in case one ticket is available*/
    public String one;

    /**
     * Text in case more than one ticket is available.
     */
    public String other;
}
