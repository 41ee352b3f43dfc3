/*
 * Builds ControlAndElroRoService from an HTTP client, preferences and a location service via
 * ServicesModule.createControlAndElroRoService. Wiring code calls create, or the constructor, once
 * with providers, and later calls get() whenever an instance is needed. The static provide method
 * is the path both get() and callers with ready-made services use.
 */
package com.cydabex.injection;

import com.cydabex.services.LocationService;
import com.cydabex.services.controlAndElroRo.ControlAndElroRoService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider for ControlAndElroRoService built by
 * ServicesModule.createControlAndElroRoService. Nothing is cached here, so each get() goes
 * back to the module.
 */
public final class ServicesModule_ProvidesControlAndElroRoServiceFactory
        implements Provider<ControlAndElroRoService> {
    /**
     * Target of every construction call; the factory adds no logic of its own beyond gathering
     * arguments for this module.
     */
    private final ServicesModule module;
    /**
     * The HTTP client provider comes first here, unlike the Confianza factory, which takes
     * preferences first; create, the constructor and provide all keep this HTTP, preferences,
     * location order.
     */
    private final javax.inject.Provider<HttpClientService> httpClientServiceProvider;
    private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;
    private final javax.inject.Provider<LocationService> locationServiceProvider;

    public ServicesModule_ProvidesControlAndElroRoServiceFactory(ServicesModule module,
            javax.inject.Provider<HttpClientService> httpClientServiceProvider,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<LocationService> locationServiceProvider) {
        this.module = module;
        this.httpClientServiceProvider = httpClientServiceProvider;
        this.preferencesServiceProvider = preferencesServiceProvider;
        this.locationServiceProvider = locationServiceProvider;
    }

    public static ServicesModule_ProvidesControlAndElroRoServiceFactory create(ServicesModule module,
            javax.inject.Provider<HttpClientService> httpClientServiceProvider,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<LocationService> locationServiceProvider) {
        return new ServicesModule_ProvidesControlAndElroRoServiceFactory(module,
                httpClientServiceProvider, preferencesServiceProvider, locationServiceProvider);
    }

    /**
     * Argument order must match the HTTP, preferences, location order of
     * createControlAndElroRoService; the module's result goes through Preconditions.d before it is
     * returned.
     */
    public static ControlAndElroRoService provideControlAndElroRoService(ServicesModule module, HttpClientService httpClientService, PreferencesService preferencesService, LocationService locationService) {
        return Preconditions.d(module.createControlAndElroRoService(httpClientService, preferencesService, locationService));
    }

    @Override
    public ControlAndElroRoService get() {
        // Resolves the HTTP client, then preferences, then location, since Java evaluates
        // arguments left to right.
        return provideControlAndElroRoService(module, httpClientServiceProvider.get(), preferencesServiceProvider.get(), locationServiceProvider.get());
    }
}
