/*
 * Provides GroupsService, which needs more inputs than any other factory in this package. It
 * combines six: Context, BoletosService, HttpClientService, PreferencesService, AnalyticsService
 * and LocationService. Each is held as a provider until get(), which resolves all six and forwards
 * them to ServicesModule.createGroupsService through the static provideGroupsService.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.BoletosService;
import com.cydabex.services.GroupsService;
import com.cydabex.services.LocationService;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesGroupsServiceFactory implements Provider<GroupsService> {
    /**
     * Module that performs the construction; the factory only collects the six arguments it needs.
     */
    private final ServicesModule module;
    /**
     * The six providers are listed in the order that create, the constructor, provide and
     * createGroupsService take them. Since each is typed by its service, a misordered argument
     * fails to compile rather than miswiring.
     */
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * BoletosService and AnalyticsService are inputs to no other factory in this package, only to
     * GroupsService.
     */
    private final javax.inject.Provider<BoletosService> boletosServiceProvider;
    private final javax.inject.Provider<HttpClientService> httpClientServiceProvider;
    private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;
    private final javax.inject.Provider<AnalyticsService> analyticsServiceProvider;
    private final javax.inject.Provider<LocationService> locationServiceProvider;

    public ServicesModule_ProvidesGroupsServiceFactory(ServicesModule module,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<BoletosService> boletosServiceProvider,
            javax.inject.Provider<HttpClientService> httpClientServiceProvider,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<AnalyticsService> analyticsServiceProvider,
            javax.inject.Provider<LocationService> locationServiceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.boletosServiceProvider = boletosServiceProvider;
        this.httpClientServiceProvider = httpClientServiceProvider;
        this.preferencesServiceProvider = preferencesServiceProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.locationServiceProvider = locationServiceProvider;
    }

    public static ServicesModule_ProvidesGroupsServiceFactory create(ServicesModule module,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<BoletosService> boletosServiceProvider,
            javax.inject.Provider<HttpClientService> httpClientServiceProvider,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<AnalyticsService> analyticsServiceProvider,
            javax.inject.Provider<LocationService> locationServiceProvider) {
        return new ServicesModule_ProvidesGroupsServiceFactory(module, contextProvider,
                boletosServiceProvider, httpClientServiceProvider, preferencesServiceProvider,
                analyticsServiceProvider, locationServiceProvider);
    }

    /**
     * Callers who already hold all six services can build GroupsService directly; the module's
     * result passes through Preconditions.d.
     */
    public static GroupsService provideGroupsService(ServicesModule module, Context context, BoletosService boletosService, HttpClientService httpClientService, PreferencesService preferencesService, AnalyticsService analyticsService, LocationService locationService) {
        return Preconditions.d(module.createGroupsService(context, boletosService, httpClientService, preferencesService, analyticsService, locationService));
    }

    @Override
    public GroupsService get() {
        // Six provider lookups run per call, left to right from Context to LocationService. Any
        // lookup that is costly is paid again on every get(), because nothing is stored.
        return provideGroupsService(module, contextProvider.get(), boletosServiceProvider.get(), httpClientServiceProvider.get(), preferencesServiceProvider.get(), analyticsServiceProvider.get(), locationServiceProvider.get());
    }
}
