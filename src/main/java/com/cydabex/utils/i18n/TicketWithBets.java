/*
 * Same one/other String pair shape as TicketPlural; callers pick which field to read.
 */
package com.cydabex.utils.i18n;

public class TicketWithBets {
    public String one;
    public String other;
}
