/*
 * Supplies a ResultadosService from an HTTP client, preferences and a location service, each taken
 * from its provider at get() time and handed to ServicesModule.createResultadosService. It takes
 * the same three dependencies in the same order as the ResultadosServiceKt factory but calls a
 * different module method. Changing one of the two module methods therefore does not affect the
 * other factory.
 */
package com.cydabex.injection;

import com.cydabex.services.LocationService;
import com.cydabex.services.comprobar.ResultadosService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesResultadosServiceFactory implements Provider<ResultadosService> {
  private final ServicesModule module;

  private final javax.inject.Provider<HttpClientService> httpClientProvider;

  private final javax.inject.Provider<PreferencesService> preferencesProvider;

  private final javax.inject.Provider<LocationService> locationProvider;

  public ServicesModule_ProvidesResultadosServiceFactory(ServicesModule module,
      javax.inject.Provider<HttpClientService> httpClientProvider,
      javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<LocationService> locationProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public ResultadosService get() {
    // Each call resolves the HTTP client, preferences and location in that order, then builds
    // through the module. This class reuses nothing between calls.
    return provideResultadosService(module, httpClientProvider.get(), preferencesProvider.get(), locationProvider.get());
  }

  /**
   * Equivalent to the constructor, with the same argument order.
   */
  public static ServicesModule_ProvidesResultadosServiceFactory create(ServicesModule module,
      javax.inject.Provider<HttpClientService> httpClientProvider,
      javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<LocationService> locationProvider) {
    return new ServicesModule_ProvidesResultadosServiceFactory(module, httpClientProvider, preferencesProvider, locationProvider);
  }

  /**
   * For callers that already have the instances. A null from createResultadosService becomes a
   * NullPointerException here.
   */
  public static ResultadosService provideResultadosService(ServicesModule instance,
      HttpClientService httpClientService, PreferencesService preferencesService,
      LocationService locationService) {
    return Preconditions.checkNotNullFromProvides(instance.createResultadosService(httpClientService, preferencesService, locationService));
  }
}
