/*
 * Builds InstalacionesService for the graph from an HTTP client, a PreferencesService and a
 * LocationService. On every get call the three stored providers are resolved in that order and
 * passed through the static proxy to AnalyticsModule.createInstalacionesService.
 * checkNotNullFromProvides then checks the result for null. This class supplies the kind of
 * provider that the AppsFlyerAnalytics factory asks for.
 */
package com.cydabex.injection;

import com.cydabex.services.InstalacionesService;
import com.cydabex.services.LocationService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsModule_ProvidesInstalacionesServiceFactory
    implements Provider<InstalacionesService> {
  /**
   * Holds the module whose createInstalacionesService does the construction.
   */
  private final AnalyticsModule module;

  private final javax.inject.Provider<HttpClientService> httpClientServiceProvider;

  private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;

  private final javax.inject.Provider<LocationService> locationServiceProvider;

  public AnalyticsModule_ProvidesInstalacionesServiceFactory(AnalyticsModule module,
      javax.inject.Provider<HttpClientService> httpClientServiceProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<LocationService> locationServiceProvider) {
    this.module = module;
    this.httpClientServiceProvider = httpClientServiceProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public InstalacionesService get() {
    // A throwing provider stops resolution; since the HTTP client comes first, a failure there
    // means preferences and location are never requested.
    return proxyProvidesInstalacionesService(module, httpClientServiceProvider.get(), preferencesServiceProvider.get(), locationServiceProvider.get());
  }

  public static AnalyticsModule_ProvidesInstalacionesServiceFactory create(AnalyticsModule module,
      javax.inject.Provider<HttpClientService> httpClientServiceProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<LocationService> locationServiceProvider) {
    return new AnalyticsModule_ProvidesInstalacionesServiceFactory(module, httpClientServiceProvider, preferencesServiceProvider, locationServiceProvider);
  }

  /**
   * Gives the same null guarantee as get, for callers that already have all three services.
   */
  public static InstalacionesService proxyProvidesInstalacionesService(AnalyticsModule instance,
      HttpClientService httpClientService, PreferencesService preferencesService,
      LocationService locationService) {
    return Preconditions.checkNotNullFromProvides(instance.createInstalacionesService(httpClientService, preferencesService, locationService));
  }
}
