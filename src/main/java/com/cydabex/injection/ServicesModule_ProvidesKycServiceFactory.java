/*
 * Produces KycService objects by passing an HTTP client, preferences and a location service to
 * ServicesModule.createKycService. The providers are captured at construction and not touched
 * until get(), so creating the factory causes no service lookups.
 */
package com.cydabex.injection;

import com.cydabex.services.LocationService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.kyc.KycService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesKycServiceFactory implements Provider<KycService> {
    /**
     * Construction target; each KycService this factory returns comes from createKycService on
     * this module.
     */
    private final ServicesModule module;
    /**
     * These three providers share types and order, HTTP then preferences then location, with the
     * feature-flag, geo-gating and ControlAndElroRo factories.
     */
    private final javax.inject.Provider<HttpClientService> httpClientServiceProvider;
    private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;
    private final javax.inject.Provider<LocationService> locationServiceProvider;

    public ServicesModule_ProvidesKycServiceFactory(ServicesModule module,
            javax.inject.Provider<HttpClientService> httpClientServiceProvider,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<LocationService> locationServiceProvider) {
        this.module = module;
        this.httpClientServiceProvider = httpClientServiceProvider;
        this.preferencesServiceProvider = preferencesServiceProvider;
        this.locationServiceProvider = locationServiceProvider;
    }

    public static ServicesModule_ProvidesKycServiceFactory create(ServicesModule module,
            javax.inject.Provider<HttpClientService> httpClientServiceProvider,
            javax.inject.Provider<PreferencesService> preferencesServiceProvider,
            javax.inject.Provider<LocationService> locationServiceProvider) {
        return new ServicesModule_ProvidesKycServiceFactory(module, httpClientServiceProvider,
                preferencesServiceProvider, locationServiceProvider);
    }

    /**
     * For callers that already hold the three services; the module's result passes through
     * Preconditions.d.
     */
    public static KycService provideKycService(ServicesModule module, HttpClientService httpClientService, PreferencesService preferencesService, LocationService locationService) {
        return Preconditions.d(module.createKycService(httpClientService, preferencesService, locationService));
    }

    @Override
    public KycService get() {
        // Every call repeats all three lookups and the module call, since the factory stores no
        // result.
        return provideKycService(module, httpClientServiceProvider.get(), preferencesServiceProvider.get(), locationServiceProvider.get());
    }
}
