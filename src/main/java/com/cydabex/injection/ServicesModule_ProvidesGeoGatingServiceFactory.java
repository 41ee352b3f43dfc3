/*
 * Yields GeoGatingService instances by calling ServicesModule.createGeoGatingService with an HTTP
 * client, preferences and a location service taken from providers. Building the factory through
 * create or the constructor only stores references. The services themselves are requested once per
 * get().
 */
package com.cydabex.injection;

import com.cydabex.services.GeoGatingService;
import com.cydabex.services.LocationService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesGeoGatingServiceFactory
        implements Provider<GeoGatingService> {
    /**
     * All construction is delegated to this module; replacing it changes how every
     * GeoGatingService from this factory is built.
     */
    private final ServicesModule module;
    /**
     * The dependency order HTTP, preferences, location is kept the same across the fields,
     * constructor, create and provide.
     */
    private final javax.inject.Provider<HttpClientService> httpClientServiceProvider;
    private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;
    private final javax.inject.Provider<LocationService> locationServiceProvider;

    public ServicesModule_ProvidesGeoGatingServiceFactory(ServicesModule module,
            javax.inject.Provider<HttpClientService> httpClientServiceProvider,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<LocationService> locationServiceProvider) {
        this.module = module;
        this.httpClientServiceProvider = httpClientServiceProvider;
        this.preferencesServiceProvider = preferencesServiceProvider;
        this.locationServiceProvider = locationServiceProvider;
    }

    public static ServicesModule_ProvidesGeoGatingServiceFactory create(ServicesModule module,
            javax.inject.Provider<HttpClientService> httpClientServiceProvider,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<LocationService> locationServiceProvider) {
        return new ServicesModule_ProvidesGeoGatingServiceFactory(module, httpClientServiceProvider,
                preferencesServiceProvider, locationServiceProvider);
    }

    /**
     * Entry point for callers with resolved services; the module's return value is passed through
     * Preconditions.d before it reaches the caller.
     */
    public static GeoGatingService provideGeoGatingService(ServicesModule module, HttpClientService httpClientService, PreferencesService preferencesService, LocationService locationService) {
        return Preconditions.d(module.createGeoGatingService(httpClientService, preferencesService, locationService));
    }

    @Override
    public GeoGatingService get() {
        // Each call resolves all three dependencies again, HTTP client first, and asks the module
        // again; nothing is remembered between calls.
        return provideGeoGatingService(module, httpClientServiceProvider.get(), preferencesServiceProvider.get(), locationServiceProvider.get());
    }
}
