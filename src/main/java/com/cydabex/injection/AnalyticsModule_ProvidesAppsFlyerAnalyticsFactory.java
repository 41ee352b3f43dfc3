/*
 * Supplies AppsFlyerAnalytics by resolving an InstalacionesService, a PreferencesService and an
 * HttpClientService on each get call and passing them to AnalyticsModule.createAppsFlyerAnalytics
 * through the static proxy. The proxy rejects a null result with a NullPointerException through
 * checkNotNullFromProvides, and no instance is kept between calls.
 */
package com.cydabex.injection;

import com.cydabex.services.InstalacionesService;
import com.cydabex.services.analytics.AppsFlyerAnalytics;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsModule_ProvidesAppsFlyerAnalyticsFactory
    implements Provider<AppsFlyerAnalytics> {
  private final AnalyticsModule module;

  /**
   * Resolved first in get, so the InstalacionesService exists before preferences and the HTTP
   * client are asked for.
   */
  private final javax.inject.Provider<InstalacionesService> instalacionesServiceProvider;

  private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;

  private final javax.inject.Provider<HttpClientService> httpClientServiceProvider;

  public AnalyticsModule_ProvidesAppsFlyerAnalyticsFactory(AnalyticsModule module,
      javax.inject.Provider<InstalacionesService> instalacionesServiceProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<HttpClientService> httpClientServiceProvider) {
    this.module = module;
    this.instalacionesServiceProvider = instalacionesServiceProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.httpClientServiceProvider = httpClientServiceProvider;
  }

  @Override
  public AppsFlyerAnalytics get() {
    // Provider order matches the module's parameter order: InstalacionesService, then preferences,
    // then the HTTP client.
    return proxyProvidesAppsFlyerAnalytics(module, instalacionesServiceProvider.get(), preferencesServiceProvider.get(), httpClientServiceProvider.get());
  }

  public static AnalyticsModule_ProvidesAppsFlyerAnalyticsFactory create(AnalyticsModule module,
      javax.inject.Provider<InstalacionesService> instalacionesServiceProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<HttpClientService> httpClientServiceProvider) {
    return new AnalyticsModule_ProvidesAppsFlyerAnalyticsFactory(module, instalacionesServiceProvider, preferencesServiceProvider, httpClientServiceProvider);
  }

  /**
   * Lets callers with ready-made instances skip the providers while keeping the null check.
   */
  public static AppsFlyerAnalytics proxyProvidesAppsFlyerAnalytics(AnalyticsModule instance,
      InstalacionesService instalacionesService, PreferencesService preferencesService,
      HttpClientService httpClientService) {
    return Preconditions.checkNotNullFromProvides(instance.createAppsFlyerAnalytics(instalacionesService, preferencesService, httpClientService));
  }
}
