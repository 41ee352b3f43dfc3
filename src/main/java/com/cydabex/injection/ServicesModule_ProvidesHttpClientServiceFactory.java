/*
 * Builds HttpClientService, which many other factories in this package take as input, via
 * ServicesModule.createHttpClientService. Its inputs are a Context, PreferencesService,
 * AllInfoStore and LocationService. The providers are stored at construction and resolved only in
 * get().
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.AllInfoStore;
import com.cydabex.services.LocationService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesHttpClientServiceFactory
        implements Provider<HttpClientService> {
    /**
     * Module that creates the HTTP client; this factory does no configuration of its own.
     */
    private final ServicesModule module;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;
    /**
     * AllInfoStore is also an input to the EndPointConfigService factory, and LocationService is
     * an input to many service factories here.
     */
    private final javax.inject.Provider<AllInfoStore> allInfoStoreProvider;
    /**
     * The LocationService factory in this package takes Context, preferences and
     * EndPointConfigService but no HttpClientService, so those factories form no loop back to this
     * one.
     */
    private final javax.inject.Provider<LocationService> locationServiceProvider;

    public ServicesModule_ProvidesHttpClientServiceFactory(ServicesModule module,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<AllInfoStore> allInfoStoreProvider,
            javax.inject.Provider<LocationService> locationServiceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.preferencesServiceProvider = preferencesServiceProvider;
        this.allInfoStoreProvider = allInfoStoreProvider;
        this.locationServiceProvider = locationServiceProvider;
    }

    public static ServicesModule_ProvidesHttpClientServiceFactory create(ServicesModule module,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<AllInfoStore> allInfoStoreProvider,
            javax.inject.Provider<LocationService> locationServiceProvider) {
        return new ServicesModule_ProvidesHttpClientServiceFactory(module, contextProvider,
                preferencesServiceProvider, allInfoStoreProvider, locationServiceProvider);
    }

    /**
     * Static path for callers that already hold all four inputs; the module's result goes through
     * Preconditions.d.
     */
    public static HttpClientService provideHttpClientService(ServicesModule module, Context context, PreferencesService preferencesService, AllInfoStore allInfoStore, LocationService locationService) {
        return Preconditions.d(module.createHttpClientService(context, preferencesService, allInfoStore, locationService));
    }

    @Override
    public HttpClientService get() {
        // Resolves Context, preferences, store and location, in that order, on each call.
        return provideHttpClientService(module, contextProvider.get(), preferencesServiceProvider.get(), allInfoStoreProvider.get(), locationServiceProvider.get());
    }
}
