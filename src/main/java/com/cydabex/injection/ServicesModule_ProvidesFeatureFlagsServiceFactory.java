/*
 * Produces FeatureFlagsService objects through ServicesModule.createFeatureFlagsService, given an
 * HTTP client, preferences and a location service. The three providers are captured at
 * construction and resolved lazily in get(), and their results feed the static
 * provideFeatureFlagsService.
 */
package com.cydabex.injection;

import com.cydabex.services.LocationService;
import com.cydabex.services.featureFlags.FeatureFlagsService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesFeatureFlagsServiceFactory
        implements Provider<FeatureFlagsService> {
    /**
     * Module instance whose createFeatureFlagsService is invoked on every get().
     */
    private final ServicesModule module;
    /**
     * These three fields follow the HTTP, preferences, location order used by create and the
     * constructor. Swapping arguments there would not compile, since each provider is typed by its
     * service.
     */
    private final javax.inject.Provider<HttpClientService> httpClientServiceProvider;
    private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;
    private final javax.inject.Provider<LocationService> locationServiceProvider;

    public ServicesModule_ProvidesFeatureFlagsServiceFactory(ServicesModule module,
            javax.inject.Provider<HttpClientService> httpClientServiceProvider,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<LocationService> locationServiceProvider) {
        this.module = module;
        this.httpClientServiceProvider = httpClientServiceProvider;
        this.preferencesServiceProvider = preferencesServiceProvider;
        this.locationServiceProvider = locationServiceProvider;
    }

    public static ServicesModule_ProvidesFeatureFlagsServiceFactory create(ServicesModule module,
            javax.inject.Provider<HttpClientService> httpClientServiceProvider,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<LocationService> locationServiceProvider) {
        return new ServicesModule_ProvidesFeatureFlagsServiceFactory(module,
                httpClientServiceProvider, preferencesServiceProvider, locationServiceProvider);
    }

    /**
     * Static, so a caller already holding the three services can skip the providers; the module's
     * result passes through Preconditions.d.
     */
    public static FeatureFlagsService provideFeatureFlagsService(ServicesModule module, HttpClientService httpClientService, PreferencesService preferencesService, LocationService locationService) {
        return Preconditions.d(module.createFeatureFlagsService(httpClientService, preferencesService, locationService));
    }

    @Override
    public FeatureFlagsService get() {
        // No instance is kept, so two get() calls mean two module calls and two rounds of provider
        // lookups, in HTTP, preferences, location order.
        return provideFeatureFlagsService(module, httpClientServiceProvider.get(), preferencesServiceProvider.get(), locationServiceProvider.get());
    }
}
