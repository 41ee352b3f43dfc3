/*
 * Supplies a UserService from seven dependencies: a Context, preferences, a BoletosService, a
 * RelationsInfoStore, analytics, an HTTP client and a location service. Each is held as a provider
 * and resolved only inside get(), then passed in that same order to
 * ServicesModule.createUserService. The class keeps no instance, so each get() resolves all seven
 * again and calls the module again. Whether those dependencies are shared between calls is up to
 * the providers handed in.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.BoletosService;
import com.cydabex.services.LocationService;
import com.cydabex.services.RelationsInfoStore;
import com.cydabex.services.UserService;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesUserServiceFactory implements Provider<UserService> {
  private final ServicesModule module;

  /**
   * Fields follow the module method's parameter order, which is also the order get() resolves them
   * in.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<PreferencesService> preferencesProvider;

  private final javax.inject.Provider<BoletosService> boletosServiceProvider;

  private final javax.inject.Provider<RelationsInfoStore> relationsInfoStoreProvider;

  private final javax.inject.Provider<AnalyticsService> analyticsProvider;

  private final javax.inject.Provider<HttpClientService> httpClientProvider;

  private final javax.inject.Provider<LocationService> locationProvider;

  public ServicesModule_ProvidesUserServiceFactory(ServicesModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<BoletosService> boletosServiceProvider,
      javax.inject.Provider<RelationsInfoStore> relationsInfoStoreProvider,
      javax.inject.Provider<AnalyticsService> analyticsProvider, javax.inject.Provider<HttpClientService> httpClientProvider,
      javax.inject.Provider<LocationService> locationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.boletosServiceProvider = boletosServiceProvider;
    this.relationsInfoStoreProvider = relationsInfoStoreProvider;
    this.analyticsProvider = analyticsProvider;
    this.httpClientProvider = httpClientProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public UserService get() {
    // Resolution runs context, preferences, boletos, relations store, analytics, HTTP client,
    // location. If any provider throws, the later providers are not asked and no UserService is
    // created.
    return provideUserService(module, contextProvider.get(), preferencesProvider.get(), boletosServiceProvider.get(), relationsInfoStoreProvider.get(), analyticsProvider.get(), httpClientProvider.get(), locationProvider.get());
  }

  /**
   * Equivalent to the constructor. The seven providers have distinct types, so a misordered call
   * does not compile.
   */
  public static ServicesModule_ProvidesUserServiceFactory create(ServicesModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<BoletosService> boletosServiceProvider,
      javax.inject.Provider<RelationsInfoStore> relationsInfoStoreProvider,
      javax.inject.Provider<AnalyticsService> analyticsProvider, javax.inject.Provider<HttpClientService> httpClientProvider,
      javax.inject.Provider<LocationService> locationProvider) {
    return new ServicesModule_ProvidesUserServiceFactory(module, contextProvider, preferencesProvider, boletosServiceProvider, relationsInfoStoreProvider, analyticsProvider, httpClientProvider, locationProvider);
  }

  /**
   * For callers that already hold all seven instances. The module must be non-null, and a null
   * from createUserService becomes a NullPointerException.
   */
  public static UserService provideUserService(ServicesModule instance, Context context,
      PreferencesService preferencesService, BoletosService boletosService,
      RelationsInfoStore relationsInfoStore, AnalyticsService analyticsService,
      HttpClientService httpClientService, LocationService locationService) {
    return Preconditions.checkNotNullFromProvides(instance.createUserService(context, preferencesService, boletosService, relationsInfoStore, analyticsService, httpClientService, locationService));
  }
}
