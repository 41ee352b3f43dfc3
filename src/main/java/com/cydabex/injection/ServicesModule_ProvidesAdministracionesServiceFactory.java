/*
 * Supplies AdministracionesService by resolving an HttpClientService, a PreferencesService and a
 * LocationService from providers given at construction and passing them to
 * ServicesModule.providesAdministracionesService. The static provideAdministracionesService serves
 * callers that already hold the three services, and get() links the providers to it. Nothing is
 * cached here: each get() asks all three providers again, and the module method builds a new
 * service.
 */
package com.cydabex.injection;

import com.cydabex.services.AdministracionesService;
import com.cydabex.services.LocationService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesAdministracionesServiceFactory implements Provider<AdministracionesService> {
  private final ServicesModule module;

  /**
   * Stored as providers rather than instances, so no dependency is resolved until get() runs.
   */
  private final javax.inject.Provider<HttpClientService> httpClientServiceProvider;

  private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;

  private final javax.inject.Provider<LocationService> locationServiceProvider;

  public ServicesModule_ProvidesAdministracionesServiceFactory(ServicesModule module,
      javax.inject.Provider<HttpClientService> httpClientServiceProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<LocationService> locationServiceProvider) {
    this.module = module;
    this.httpClientServiceProvider = httpClientServiceProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  public static ServicesModule_ProvidesAdministracionesServiceFactory create(ServicesModule module,
      javax.inject.Provider<HttpClientService> httpClientServiceProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<LocationService> locationServiceProvider) {
    return new ServicesModule_ProvidesAdministracionesServiceFactory(module, httpClientServiceProvider, preferencesServiceProvider, locationServiceProvider);
  }

  public static AdministracionesService provideAdministracionesService(ServicesModule instance,
      HttpClientService httpClientService, PreferencesService preferencesService,
      LocationService locationService) {
    return Preconditions.d(instance.providesAdministracionesService(httpClientService, preferencesService, locationService));
  }

  @Override
  public AdministracionesService get() {
    // Java evaluates these arguments left to right, so the HTTP client provider is asked first and
    // the location provider last. If one throws, the later ones are not called and no service is
    // built.
    return provideAdministracionesService(module, httpClientServiceProvider.get(), preferencesServiceProvider.get(), locationServiceProvider.get());
  }
}
