/*
 * Supplies EndPointConfigService built by ServicesModule.createEndPointConfigService from an
 * Android Context, PreferencesService and AllInfoStore. Unlike most factories in this package it
 * needs neither HttpClientService nor LocationService. The LocationService factory here takes
 * EndPointConfigService as an input, so this factory sits below it in that chain.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.AllInfoStore;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesEndPointConfigServiceFactory
        implements Provider<EndPointConfigService> {
    private final ServicesModule module;
    /**
     * The Context provider is resolved on each get(), so whichever Context it yields at that
     * moment is the one handed to the module.
     */
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;
    private final javax.inject.Provider<AllInfoStore> allInfoStoreProvider;

    public ServicesModule_ProvidesEndPointConfigServiceFactory(ServicesModule module,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<AllInfoStore> allInfoStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.preferencesServiceProvider = preferencesServiceProvider;
        this.allInfoStoreProvider = allInfoStoreProvider;
    }

    public static ServicesModule_ProvidesEndPointConfigServiceFactory create(ServicesModule module,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<AllInfoStore> allInfoStoreProvider) {
        return new ServicesModule_ProvidesEndPointConfigServiceFactory(module, contextProvider,
                preferencesServiceProvider, allInfoStoreProvider);
    }

    /**
     * Callers already holding a Context, preferences and store can build the service here with no
     * factory object; the result passes through Preconditions.d.
     */
    public static EndPointConfigService provideEndPointConfigService(ServicesModule module, Context context, PreferencesService preferencesService, AllInfoStore allInfoStore) {
        return Preconditions.d(module.createEndPointConfigService(context, preferencesService, allInfoStore));
    }

    @Override
    public EndPointConfigService get() {
        // Context is fetched first, then preferences, then the AllInfoStore, once each per call.
        return provideEndPointConfigService(module, contextProvider.get(), preferencesServiceProvider.get(), allInfoStoreProvider.get());
    }
}
