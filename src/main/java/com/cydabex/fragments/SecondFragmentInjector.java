package com.cydabex.fragments;

import app.services.EndPointConfigService;
import app.services.EndpointResourceAdapter;
import app.services.LocationService;
import app.services.TicketService;
import app.services.UrlIntentFactory;

/**
 * Static setters that assign MenuFragment's fields directly. Setter names follow the field names,
 * not the service types. For example, setInfoFormatter takes a LocationService.
 */
public final class SecondFragmentInjector {
    public static void setAllInfoManager(MenuFragment menuFragment, TicketService allInfoManager) {
        menuFragment.allInfoManager = allInfoManager;
    }

    public static void setAppSettings(MenuFragment menuFragment, EndPointConfigService appSettings) {
        menuFragment.appSettings = appSettings;
    }

    public static void setInfoFormatter(MenuFragment menuFragment, LocationService infoFormatter) {
        menuFragment.infoFormatter = infoFormatter;
    }

    public static void setEndpointResourceAdapter(MenuFragment menuFragment, EndpointResourceAdapter endpointResourceAdapter) {
        menuFragment.endpointResourceAdapter = endpointResourceAdapter;
    }

    public static void setUrlIntentFactory(MenuFragment menuFragment, UrlIntentFactory urlIntentFactory) {
        menuFragment.urlIntentFactory = urlIntentFactory;
    }
}
