package com.cydabex.fragments;

import app.services.EndPointConfigService;
import app.services.EndpointResourceAdapter;
import app.services.LocationService;
import app.services.TicketService;
import app.services.UrlIntentFactory;

/**
 * Static setters that assign MenuFragment's fields directly. Setter names follow the field names,
 * not the service types. For example, setInfoFormatter takes a LocationService and setTracker3
 * takes a UrlIntentFactory.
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

    public static void setCacheManager(MenuFragment menuFragment, EndpointResourceAdapter cacheManager) {
        menuFragment.cacheManager = cacheManager;
    }

    public static void setTracker3(MenuFragment menuFragment, UrlIntentFactory tracker3) {
        menuFragment.tracker3 = tracker3;
    }
}
