/*
 * Two strings; groupedTicketsCount is text, not a numeric counter.
 */
package com.cydabex.utils.i18n;

public class Bundle {
    public String groupedTicketsCount;
    public String groupedTickets;
}
