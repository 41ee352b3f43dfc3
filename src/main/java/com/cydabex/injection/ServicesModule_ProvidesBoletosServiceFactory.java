/*
 * Supplies BoletosService by resolving twelve dependencies from providers given at construction
 * and passing them to ServicesModule.providesBoletosService. The static create wraps the
 * constructor, and the static provideBoletosService takes twelve already resolved services. get()
 * ties these together by querying each provider and delegating. No BoletosService is kept between
 * calls, so every get() makes the module construct a new one.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.BoletosService;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.EventsService;
import com.cydabex.services.JuegosService;
import com.cydabex.services.LocationService;
import com.cydabex.services.SorteosService;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.appindexing.AppIndexingInfoManagerService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.parsers.AllInfoParser;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.services.update.UpdateService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesBoletosServiceFactory implements Provider<BoletosService> {
  private final ServicesModule module;

  /**
   * There is one provider per constructor argument of BoletosService, declared in the same order
   * as the parameters of providesBoletosService.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;

  private final javax.inject.Provider<SorteosService> sorteosServiceProvider;

  private final javax.inject.Provider<AllInfoParser> allInfoParserProvider;

  private final javax.inject.Provider<AnalyticsService> analyticsServiceProvider;

  private final javax.inject.Provider<HttpClientService> httpClientServiceProvider;

  private final javax.inject.Provider<LocationService> locationServiceProvider;

  private final javax.inject.Provider<JuegosService> juegosServiceProvider;

  private final javax.inject.Provider<AppIndexingInfoManagerService> appIndexingInfoManagerServiceProvider;

  private final javax.inject.Provider<UpdateService> updateServiceProvider;

  /**
   * EndPointConfigService is requested directly here, although LocationService is also built from
   * one. Because both bindings are singletons in ServicesModule, the BoletosService and the
   * LocationService receive the same EndPointConfigService instance.
   */
  private final javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider;

  private final javax.inject.Provider<EventsService> eventsServiceProvider;

  /**
   * Every provider has a different type argument, so passing two in swapped positions fails to
   * compile. The assignments below only store them and resolve nothing.
   */
  public ServicesModule_ProvidesBoletosServiceFactory(ServicesModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<SorteosService> sorteosServiceProvider,
      javax.inject.Provider<AllInfoParser> allInfoParserProvider,
      javax.inject.Provider<AnalyticsService> analyticsServiceProvider,
      javax.inject.Provider<HttpClientService> httpClientServiceProvider,
      javax.inject.Provider<LocationService> locationServiceProvider,
      javax.inject.Provider<JuegosService> juegosServiceProvider,
      javax.inject.Provider<AppIndexingInfoManagerService> appIndexingInfoManagerServiceProvider,
      javax.inject.Provider<UpdateService> updateServiceProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider,
      javax.inject.Provider<EventsService> eventsServiceProvider) {
    // The module is kept because providesBoletosService is an instance method of ServicesModule.
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.sorteosServiceProvider = sorteosServiceProvider;
    this.allInfoParserProvider = allInfoParserProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.httpClientServiceProvider = httpClientServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.juegosServiceProvider = juegosServiceProvider;
    this.appIndexingInfoManagerServiceProvider = appIndexingInfoManagerServiceProvider;
    this.updateServiceProvider = updateServiceProvider;
    this.endPointConfigServiceProvider = endPointConfigServiceProvider;
    this.eventsServiceProvider = eventsServiceProvider;
  }

  public static ServicesModule_ProvidesBoletosServiceFactory create(ServicesModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<SorteosService> sorteosServiceProvider,
      javax.inject.Provider<AllInfoParser> allInfoParserProvider,
      javax.inject.Provider<AnalyticsService> analyticsServiceProvider,
      javax.inject.Provider<HttpClientService> httpClientServiceProvider,
      javax.inject.Provider<LocationService> locationServiceProvider,
      javax.inject.Provider<JuegosService> juegosServiceProvider,
      javax.inject.Provider<AppIndexingInfoManagerService> appIndexingInfoManagerServiceProvider,
      javax.inject.Provider<UpdateService> updateServiceProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider,
      javax.inject.Provider<EventsService> eventsServiceProvider) {
    // Does nothing beyond calling the constructor with the same module and twelve providers.
    return new ServicesModule_ProvidesBoletosServiceFactory(module, contextProvider, preferencesServiceProvider, sorteosServiceProvider, allInfoParserProvider, analyticsServiceProvider, httpClientServiceProvider, locationServiceProvider, juegosServiceProvider, appIndexingInfoManagerServiceProvider, updateServiceProvider, endPointConfigServiceProvider, eventsServiceProvider);
  }

  /**
   * Lets a caller that already holds every dependency obtain a BoletosService without providers.
   * The arguments reach providesBoletosService unchanged and in the same order, and the result
   * passes through Preconditions.d.
   */
  public static BoletosService provideBoletosService(ServicesModule instance, Context context,
      PreferencesService preferencesService, SorteosService sorteosService,
      AllInfoParser allInfoParser, AnalyticsService analyticsService,
      HttpClientService httpClientService, LocationService locationService,
      JuegosService juegosService, AppIndexingInfoManagerService appIndexingInfoManagerService,
      UpdateService updateService, EndPointConfigService endPointConfigService,
      EventsService eventsService) {
    return Preconditions.d(instance.providesBoletosService(context, preferencesService, sorteosService, allInfoParser, analyticsService, httpClientService, locationService, juegosService, appIndexingInfoManagerService, updateService, endPointConfigService, eventsService));
  }

  @Override
  public BoletosService get() {
    // Java evaluates the twelve provider calls left to right, from contextProvider to
    // eventsServiceProvider. If, for example, the AnalyticsService provider throws, the seven
    // providers after it are not asked and no BoletosService is built.
    return provideBoletosService(module, contextProvider.get(), preferencesServiceProvider.get(), sorteosServiceProvider.get(), allInfoParserProvider.get(), analyticsServiceProvider.get(), httpClientServiceProvider.get(), locationServiceProvider.get(), juegosServiceProvider.get(), appIndexingInfoManagerServiceProvider.get(), updateServiceProvider.get(), endPointConfigServiceProvider.get(), eventsServiceProvider.get());
  }
}
