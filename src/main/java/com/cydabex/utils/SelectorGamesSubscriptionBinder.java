/*
 * Injects a TicketService into a SelectorGamesSubscription by assigning its boletosService field
 * directly.
 */
package com.cydabex.utils;

import app.services.TicketService;

public final class SelectorGamesSubscriptionBinder {

    public static void bindSubscription(SelectorGamesSubscription activity, TicketService ticketService) {
        activity.boletosService = ticketService;
    }

}
