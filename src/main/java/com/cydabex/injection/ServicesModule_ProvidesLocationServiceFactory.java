/*
 * Builds LocationService from a Context, PreferencesService and EndPointConfigService through
 * ServicesModule.createLocationService. LocationService feeds many other factories in this
 * package, including the HTTP client one, so a get() on those can lead here. This factory itself
 * needs no HTTP client.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.LocationService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesLocationServiceFactory
        implements Provider<LocationService> {
    /**
     * Module whose createLocationService carries out the construction.
     */
    private final ServicesModule module;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;
    /**
     * The third input, EndPointConfigService, has its own factory in this package, built from
     * Context, preferences and AllInfoStore.
     */
    private final javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider;

    public ServicesModule_ProvidesLocationServiceFactory(ServicesModule module,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.preferencesServiceProvider = preferencesServiceProvider;
        this.endPointConfigServiceProvider = endPointConfigServiceProvider;
    }

    public static ServicesModule_ProvidesLocationServiceFactory create(ServicesModule module,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider) {
        return new ServicesModule_ProvidesLocationServiceFactory(module, contextProvider,
                preferencesServiceProvider, endPointConfigServiceProvider);
    }

    /**
     * Callers holding the three inputs can use this directly; the module's result passes through
     * Preconditions.d before it is returned.
     */
    public static LocationService provideLocationService(ServicesModule module, Context context, PreferencesService preferencesService, EndPointConfigService endPointConfigService) {
        return Preconditions.d(module.createLocationService(context, preferencesService, endPointConfigService));
    }

    @Override
    public LocationService get() {
        // Context, then preferences, then the endpoint configuration are resolved on each call, in
        // argument order.
        return provideLocationService(module, contextProvider.get(), preferencesServiceProvider.get(), endPointConfigServiceProvider.get());
    }
}
