/*
 * Five static setters, each assigning one service field of a MenuFragment from outside that class
 * within this package. None validates its argument, so a null argument leaves the field null and
 * repeated calls simply overwrite it.
 */
package com.cydabex.fragments;

import app.services.EndPointConfigService;
import app.services.EndpointResourceAdapter;
import app.services.LocationService;
import app.services.TicketService;
import app.services.UrlIntentFactory;

/**
 * Static setters that assign MenuFragment's fields directly. Setter names follow the field names.
 */
public final class SecondFragmentInjector {
    /**
     * Only this fragment's field changes; the other injectors hold their own ticketService
     * setters.
     */
    public static void setTicketService(MenuFragment menuFragment, TicketService ticketService) {
        menuFragment.ticketService = ticketService;
    }

    public static void setEndPointConfigService(MenuFragment menuFragment, EndPointConfigService endPointConfigService) {
        menuFragment.endPointConfigService = endPointConfigService;
    }

    public static void setLocationService(MenuFragment menuFragment, LocationService locationService) {
        menuFragment.locationService = locationService;
    }

    public static void setEndpointResourceAdapter(MenuFragment menuFragment, EndpointResourceAdapter endpointResourceAdapter) {
        menuFragment.endpointResourceAdapter = endpointResourceAdapter;
    }

    /**
     * ListFragmentInjector also sets a urlIntentFactory, but on PlusFragment. Each fragment keeps
     * its own reference.
     */
    public static void setUrlIntentFactory(MenuFragment menuFragment, UrlIntentFactory urlIntentFactory) {
        menuFragment.urlIntentFactory = urlIntentFactory;
    }
}
