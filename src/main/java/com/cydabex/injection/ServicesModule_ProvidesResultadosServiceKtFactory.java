/*
 * Supplies a ResultadosServiceKt by resolving an HTTP client, preferences and a location service
 * from their providers, only when get() runs. It passes them to
 * ServicesModule.createResultadosServiceKt. Its inputs match the ResultadosService factory's, but
 * it goes through its own module method, so the two are wired separately.
 */
package com.cydabex.injection;

import com.cydabex.services.LocationService;
import com.cydabex.services.comprobar.ResultadosServiceKt;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesResultadosServiceKtFactory implements Provider<ResultadosServiceKt> {
  private final ServicesModule module;

  /**
   * Dependencies are held as providers so that resolution waits until get(). The constructor
   * itself creates no dependency.
   */
  private final javax.inject.Provider<HttpClientService> httpClientProvider;

  private final javax.inject.Provider<PreferencesService> preferencesProvider;

  private final javax.inject.Provider<LocationService> locationProvider;

  public ServicesModule_ProvidesResultadosServiceKtFactory(ServicesModule module,
      javax.inject.Provider<HttpClientService> httpClientProvider,
      javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<LocationService> locationProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public ResultadosServiceKt get() {
    // Resolution order is HTTP client, preferences, location, and every get() repeats it.
    return provideResultadosServiceKt(module, httpClientProvider.get(), preferencesProvider.get(), locationProvider.get());
  }

  public static ServicesModule_ProvidesResultadosServiceKtFactory create(ServicesModule module,
      javax.inject.Provider<HttpClientService> httpClientProvider,
      javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<LocationService> locationProvider) {
    return new ServicesModule_ProvidesResultadosServiceKtFactory(module, httpClientProvider, preferencesProvider, locationProvider);
  }

  /**
   * A null from createResultadosServiceKt is turned into a NullPointerException instead of
   * reaching injection sites.
   */
  public static ResultadosServiceKt provideResultadosServiceKt(ServicesModule instance,
      HttpClientService httpClientService, PreferencesService preferencesService,
      LocationService locationService) {
    return Preconditions.checkNotNullFromProvides(instance.createResultadosServiceKt(httpClientService, preferencesService, locationService));
  }
}
