/*
 * Supplies a ResourceAdapterToEndpointService from four dependencies: a location service, a
 * Context, endpoint configuration and preferences. Each is held as a provider and resolved only
 * inside get(). get() passes them in that order to
 * ServicesModule.createResourceAdapterToEndpointService. The class stores no result, so every
 * get() builds through the module again.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.LocationService;
import com.cydabex.services.ResourceAdapterToEndpointService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesResourceAdapterToEndpointServiceFactory implements Provider<ResourceAdapterToEndpointService> {
  private final ServicesModule module;

  /**
   * Fields follow the module method's parameter order, which is also the order get() resolves them
   * in.
   */
  private final javax.inject.Provider<LocationService> locationProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<EndPointConfigService> endPointConfigProvider;

  private final javax.inject.Provider<PreferencesService> preferencesProvider;

  public ServicesModule_ProvidesResourceAdapterToEndpointServiceFactory(ServicesModule module,
      javax.inject.Provider<LocationService> locationProvider, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigProvider,
      javax.inject.Provider<PreferencesService> preferencesProvider) {
    this.module = module;
    this.locationProvider = locationProvider;
    this.contextProvider = contextProvider;
    this.endPointConfigProvider = endPointConfigProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ResourceAdapterToEndpointService get() {
    // Resolution order is location, context, endpoint config, preferences. If the endpoint config
    // provider throws, preferences is never asked for and no service is created.
    return provideResourceAdapterToEndpointService(module, locationProvider.get(), contextProvider.get(), endPointConfigProvider.get(), preferencesProvider.get());
  }

  /**
   * Mirrors the constructor. The four providers have distinct types, so a misordered call fails to
   * compile.
   */
  public static ServicesModule_ProvidesResourceAdapterToEndpointServiceFactory create(
      ServicesModule module, javax.inject.Provider<LocationService> locationProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<EndPointConfigService> endPointConfigProvider,
      javax.inject.Provider<PreferencesService> preferencesProvider) {
    return new ServicesModule_ProvidesResourceAdapterToEndpointServiceFactory(module, locationProvider, contextProvider, endPointConfigProvider, preferencesProvider);
  }

  /**
   * Rejects a null result from the module with NullPointerException, so dependants never receive
   * null.
   */
  public static ResourceAdapterToEndpointService provideResourceAdapterToEndpointService(
      ServicesModule instance, LocationService locationService, Context context,
      EndPointConfigService endPointConfigService, PreferencesService preferencesService) {
    return Preconditions.checkNotNullFromProvides(instance.createResourceAdapterToEndpointService(locationService, context, endPointConfigService, preferencesService));
  }
}
