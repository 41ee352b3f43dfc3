/*
 * Produces EventsService for the graph. get resolves the HTTP client, preferences and location
 * providers, then the static proxy calls AnalyticsModule.createEventsService and rejects a null
 * result with a NullPointerException through checkNotNullFromProvides. Each call builds a new
 * EventsService, since neither the factory nor the module method keeps one.
 */
package com.cydabex.injection;

import com.cydabex.services.EventsService;
import com.cydabex.services.LocationService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsModule_ProvidesEventsServiceFactory
    implements Provider<EventsService> {
  private final AnalyticsModule module;

  /**
   * The three providers are held unresolved; get queries them in the order HTTP client,
   * preferences, location.
   */
  private final javax.inject.Provider<HttpClientService> httpClientServiceProvider;

  private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;

  private final javax.inject.Provider<LocationService> locationServiceProvider;

  public AnalyticsModule_ProvidesEventsServiceFactory(AnalyticsModule module,
      javax.inject.Provider<HttpClientService> httpClientServiceProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<LocationService> locationServiceProvider) {
    this.module = module;
    this.httpClientServiceProvider = httpClientServiceProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public EventsService get() {
    // If an earlier provider throws, later ones are not called and no EventsService is
    // constructed.
    return proxyProvidesEventsService(module, httpClientServiceProvider.get(), preferencesServiceProvider.get(), locationServiceProvider.get());
  }

  public static AnalyticsModule_ProvidesEventsServiceFactory create(AnalyticsModule module,
      javax.inject.Provider<HttpClientService> httpClientServiceProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<LocationService> locationServiceProvider) {
    return new AnalyticsModule_ProvidesEventsServiceFactory(module, httpClientServiceProvider, preferencesServiceProvider, locationServiceProvider);
  }

  /**
   * The createHttpClientService parameter carries the HTTP client instance, which is passed
   * straight through to the module.
   */
  public static EventsService proxyProvidesEventsService(AnalyticsModule instance,
      HttpClientService createHttpClientService, PreferencesService preferencesService,
      LocationService locationService) {
    return Preconditions.checkNotNullFromProvides(instance.createEventsService(createHttpClientService, preferencesService, locationService));
  }
}
