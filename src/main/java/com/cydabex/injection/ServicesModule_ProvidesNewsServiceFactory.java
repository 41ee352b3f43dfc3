/*
 * Provides NewsService by forwarding preferences, an HTTP client and a location service to
 * ServicesModule.createNewsService. Like the Confianza factory, it takes preferences first rather
 * than the HTTP client. That order holds through the fields, constructor, create and provide.
 */
package com.cydabex.injection;

import com.cydabex.services.LocationService;
import com.cydabex.services.NewsService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesNewsServiceFactory implements Provider<NewsService> {
    /**
     * Module doing the actual construction of NewsService.
     */
    private final ServicesModule module;
    /**
     * Held unresolved, so no service lookup happens until get(). If a provider returns a new
     * object each time, each NewsService gets its own instance.
     */
    private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;
    private final javax.inject.Provider<HttpClientService> httpClientServiceProvider;
    private final javax.inject.Provider<LocationService> locationServiceProvider;

    public ServicesModule_ProvidesNewsServiceFactory(ServicesModule module,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<HttpClientService> httpClientServiceProvider,
            javax.inject.Provider<LocationService> locationServiceProvider) {
        this.module = module;
        this.preferencesServiceProvider = preferencesServiceProvider;
        this.httpClientServiceProvider = httpClientServiceProvider;
        this.locationServiceProvider = locationServiceProvider;
    }

    public static ServicesModule_ProvidesNewsServiceFactory create(ServicesModule module,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<HttpClientService> httpClientServiceProvider,
            javax.inject.Provider<LocationService> locationServiceProvider) {
        return new ServicesModule_ProvidesNewsServiceFactory(module, preferencesServiceProvider,
                httpClientServiceProvider, locationServiceProvider);
    }

    /**
     * Callers with resolved services can build NewsService here directly; the module's result
     * passes through Preconditions.d.
     */
    public static NewsService provideNewsService(ServicesModule module, PreferencesService preferencesService, HttpClientService httpClientService, LocationService locationService) {
        return Preconditions.d(module.createNewsService(preferencesService, httpClientService, locationService));
    }

    @Override
    public NewsService get() {
        // Preferences are fetched first, then the HTTP client, then location. An exception from
        // any provider stops the call before the module runs.
        return provideNewsService(module, preferencesServiceProvider.get(), httpClientServiceProvider.get(), locationServiceProvider.get());
    }
}
