/*
 * Static setters that write a TicketService into session and a SorteoService into matchesService
 * of a DrawMatchesFragment by direct field assignment.
 */
package app.fragments;

import app.services.SorteoService;
import app.services.TicketService;

public final class DrawMatchesFragmentInjector {

    public static void injectSession(DrawMatchesFragment instance, TicketService ticketService) {
        instance.session = ticketService;
    }

    public static void injectMatchesService(DrawMatchesFragment instance, SorteoService sorteoService) {
        instance.matchesService = sorteoService;
    }
}
