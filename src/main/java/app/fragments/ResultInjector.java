/*
 * Static setters that assign a TicketsFragment's filterProvider and ticketRepository fields
 * straight from the arguments, one field per method.
 */
package app.fragments;

import app.services.BoletoFilters;
import app.services.EndPointConfigService;
public final class ResultInjector {

    public static void injectFilterProvider(TicketsFragment instance, EndPointConfigService filterProvider) {

        instance.filterProvider = filterProvider;
    }

    public static void injectTicketRepository(TicketsFragment instance, BoletoFilters ticketRepository) {

        instance.ticketRepository = ticketRepository;
    }


}
