/*
 * Supplies a SorteosService from an HTTP client, preferences, a SorteoParser and a location
 * service. Each is taken from its provider only inside get() and passed in that order to
 * ServicesModule.createSorteosService. The class keeps references to providers only, so each get()
 * resolves all four again and calls the module again.
 */
package com.cydabex.injection;

import com.cydabex.services.LocationService;
import com.cydabex.services.SorteosService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.parsers.SorteoParser;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesSorteosServiceFactory implements Provider<SorteosService> {
  private final ServicesModule module;

  private final javax.inject.Provider<HttpClientService> httpClientProvider;

  private final javax.inject.Provider<PreferencesService> preferencesProvider;

  /**
   * The parser comes through a provider like the services do, so it too is resolved on each get()
   * and not at construction.
   */
  private final javax.inject.Provider<SorteoParser> sorteoParserProvider;

  private final javax.inject.Provider<LocationService> locationProvider;

  public ServicesModule_ProvidesSorteosServiceFactory(ServicesModule module,
      javax.inject.Provider<HttpClientService> httpClientProvider,
      javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<SorteoParser> sorteoParserProvider, javax.inject.Provider<LocationService> locationProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.sorteoParserProvider = sorteoParserProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public SorteosService get() {
    // Resolution runs left to right. If the parser provider fails, the location provider is never
    // asked and no service is built.
    return provideSorteosService(module, httpClientProvider.get(), preferencesProvider.get(), sorteoParserProvider.get(), locationProvider.get());
  }

  /**
   * Same as the constructor, and the argument order must match it.
   */
  public static ServicesModule_ProvidesSorteosServiceFactory create(ServicesModule module,
      javax.inject.Provider<HttpClientService> httpClientProvider,
      javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<SorteoParser> sorteoParserProvider, javax.inject.Provider<LocationService> locationProvider) {
    return new ServicesModule_ProvidesSorteosServiceFactory(module, httpClientProvider, preferencesProvider, sorteoParserProvider, locationProvider);
  }

  /**
   * For callers that already hold the instances. A null module result becomes a
   * NullPointerException.
   */
  public static SorteosService provideSorteosService(ServicesModule instance,
      HttpClientService httpClientService, PreferencesService preferencesService,
      SorteoParser sorteoParser, LocationService locationService) {
    return Preconditions.checkNotNullFromProvides(instance.createSorteosService(httpClientService, preferencesService, sorteoParser, locationService));
  }
}
