/*
 * Injects a TicketService into a SelectorDaysSubscription by assigning its boletosService field
 * directly.
 */
package com.cydabex.utils;

import app.services.TicketService;

public final class SelectorDaysSubscriptionBinder {

    public static void bindSubscription(SelectorDaysSubscription activity, TicketService ticketService) {
        activity.boletosService = ticketService;
    }
}
