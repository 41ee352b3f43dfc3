/*
 * Hands out ConfianzaService objects by forwarding three resolved dependencies to
 * ServicesModule.createConfianzaService. The create method and the constructor store the providers
 * they are given without calling them. Only get() turns them into instances, so building the
 * factory never builds a service.
 */
package com.cydabex.injection;

import com.cydabex.services.LocationService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.services.update.ConfianzaService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesConfianzaServiceFactory
        implements Provider<ConfianzaService> {
    /**
     * Owns the real construction logic; every service this factory returns comes from this
     * module's createConfianzaService.
     */
    private final ServicesModule module;
    /**
     * Stored unresolved, so PreferencesService, HttpClientService and LocationService are only
     * requested when get() runs.
     */
    private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;
    private final javax.inject.Provider<HttpClientService> httpClientServiceProvider;
    private final javax.inject.Provider<LocationService> locationServiceProvider;

    public ServicesModule_ProvidesConfianzaServiceFactory(ServicesModule module,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<HttpClientService> httpClientServiceProvider,
            javax.inject.Provider<LocationService> locationServiceProvider) {
        this.module = module;
        this.preferencesServiceProvider = preferencesServiceProvider;
        this.httpClientServiceProvider = httpClientServiceProvider;
        this.locationServiceProvider = locationServiceProvider;
    }

    public static ServicesModule_ProvidesConfianzaServiceFactory create(ServicesModule module,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<HttpClientService> httpClientServiceProvider,
            javax.inject.Provider<LocationService> locationServiceProvider) {
        return new ServicesModule_ProvidesConfianzaServiceFactory(module,
                preferencesServiceProvider, httpClientServiceProvider, locationServiceProvider);
    }

    /**
     * Usable without a factory instance when the caller already holds the three services; the
     * module's result is passed through Preconditions.d before being returned.
     */
    public static ConfianzaService provideConfianzaService(ServicesModule module, PreferencesService preferencesService, HttpClientService httpClientService, LocationService locationService) {
        return Preconditions.d(module.createConfianzaService(preferencesService, httpClientService, locationService));
    }

    @Override
    public ConfianzaService get() {
        // Arguments are evaluated left to right, so preferences are fetched first, then the HTTP
        // client, then location. All three are fetched again on each call.
        return provideConfianzaService(module, preferencesServiceProvider.get(), httpClientServiceProvider.get(), locationServiceProvider.get());
    }
}
