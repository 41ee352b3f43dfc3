/*
 * Provides IpCountryService built by ServicesModule.createIpCountryService from an HTTP client, a
 * ResourceAdapterToEndpointService and a location service. It is the only factory in this package
 * that takes ResourceAdapterToEndpointService. Like the others, it resolves its providers lazily
 * in get() and keeps no instance.
 */
package com.cydabex.injection;

import com.cydabex.services.IpCountryService;
import com.cydabex.services.LocationService;
import com.cydabex.services.ResourceAdapterToEndpointService;
import com.cydabex.services.http.HttpClientService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesIpCountryServiceFactory
        implements Provider<IpCountryService> {
    /**
     * Module holding the construction logic for IpCountryService.
     */
    private final ServicesModule module;
    private final javax.inject.Provider<HttpClientService> httpClientServiceProvider;
    /**
     * Supplies the ResourceAdapterToEndpointService passed second to createIpCountryService,
     * between the HTTP client and the location service.
     */
    private final javax.inject.Provider<ResourceAdapterToEndpointService> resourceAdapterToEndpointServiceProvider;
    private final javax.inject.Provider<LocationService> locationServiceProvider;

    public ServicesModule_ProvidesIpCountryServiceFactory(ServicesModule module,
            javax.inject.Provider<HttpClientService> httpClientServiceProvider,
            javax.inject.Provider<ResourceAdapterToEndpointService> resourceAdapterToEndpointServiceProvider,
            javax.inject.Provider<LocationService> locationServiceProvider) {
        this.module = module;
        this.httpClientServiceProvider = httpClientServiceProvider;
        this.resourceAdapterToEndpointServiceProvider = resourceAdapterToEndpointServiceProvider;
        this.locationServiceProvider = locationServiceProvider;
    }

    public static ServicesModule_ProvidesIpCountryServiceFactory create(ServicesModule module,
            javax.inject.Provider<HttpClientService> httpClientServiceProvider,
            javax.inject.Provider<ResourceAdapterToEndpointService> resourceAdapterToEndpointServiceProvider,
            javax.inject.Provider<LocationService> locationServiceProvider) {
        return new ServicesModule_ProvidesIpCountryServiceFactory(module, httpClientServiceProvider,
                resourceAdapterToEndpointServiceProvider, locationServiceProvider);
    }

    /**
     * Takes already-resolved services, so it can be called without a factory; the module's return
     * value is passed through Preconditions.d.
     */
    public static IpCountryService provideIpCountryService(ServicesModule module, HttpClientService httpClientService, ResourceAdapterToEndpointService resourceAdapterToEndpointService, LocationService locationService) {
        return Preconditions.d(module.createIpCountryService(httpClientService, resourceAdapterToEndpointService, locationService));
    }

    @Override
    public IpCountryService get() {
        // The HTTP client, resource adapter and location are fetched in that order on every call.
        // An exception from any provider's get() propagates before the module is reached.
        return provideIpCountryService(module, httpClientServiceProvider.get(), resourceAdapterToEndpointServiceProvider.get(), locationServiceProvider.get());
    }
}
