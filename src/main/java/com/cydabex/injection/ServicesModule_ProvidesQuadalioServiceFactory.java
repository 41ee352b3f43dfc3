/*
 * Builds a QuadalioService on demand from an HTTP client, preferences and a location service,
 * which it takes from their providers and passes, with the module, to the module's factory method.
 * The constructor and create() only store references. Every get() resolves the three providers
 * again and calls the module again, because this class keeps no result of its own.
 */
package com.cydabex.injection;

import com.cydabex.services.LocationService;
import com.cydabex.services.QuadalioService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies QuadalioService through ServicesModule.createQuadalioService. It holds providers, not
 * instances, so no dependency is resolved until get() runs.
 */
public final class ServicesModule_ProvidesQuadalioServiceFactory implements Provider<QuadalioService> {
  private final ServicesModule module;

  /**
   * Whether each get() receives a shared or a new HTTP client is decided by the provider passed
   * in, not by this class.
   */
  private final javax.inject.Provider<HttpClientService> httpClientProvider;

  private final javax.inject.Provider<PreferencesService> preferencesProvider;

  private final javax.inject.Provider<LocationService> locationProvider;

  public ServicesModule_ProvidesQuadalioServiceFactory(ServicesModule module,
      javax.inject.Provider<HttpClientService> httpClientProvider,
      javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<LocationService> locationProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public QuadalioService get() {
    // Java evaluates arguments left to right, so the HTTP client is resolved first and the
    // location service last. If a provider throws, the later providers are not asked.
    return provideQuadalioService(module, httpClientProvider.get(), preferencesProvider.get(), locationProvider.get());
  }

  public static ServicesModule_ProvidesQuadalioServiceFactory create(ServicesModule module,
      javax.inject.Provider<HttpClientService> httpClientProvider,
      javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<LocationService> locationProvider) {
    // Static twin of the constructor, taking the same four arguments in the same order.
    return new ServicesModule_ProvidesQuadalioServiceFactory(module, httpClientProvider, preferencesProvider, locationProvider);
  }

  /**
   * Lets a caller that already holds the three services skip the providers. A null module instance
   * throws NullPointerException when createQuadalioService is called on it.
   */
  public static QuadalioService provideQuadalioService(ServicesModule instance, HttpClientService httpClientService,
      PreferencesService preferencesService, LocationService locationService) {
    return Preconditions.d(instance.createQuadalioService(httpClientService, preferencesService, locationService));
  }
}
