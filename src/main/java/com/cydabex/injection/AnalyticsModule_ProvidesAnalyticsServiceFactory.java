/*
 * Dagger provider for AnalyticsService that holds one provider per constructor argument. On each
 * get call it resolves all ten and passes them through proxyProvidesAnalyticsService to
 * AnalyticsModule.createAnalyticsService. The result goes through
 * Preconditions.checkNotNullFromProvides, which throws a NullPointerException if the module
 * returns null. The class keeps no instance between calls, so any single-instance behaviour for
 * the @Singleton binding must come from whatever wraps this factory.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.EventsService;
import com.cydabex.services.LocationService;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.analytics.AppsFlyerAnalytics;
import com.cydabex.services.analytics.FacebookAppEvents;
import com.cydabex.services.analytics.GoogleAnalytics;
import com.cydabex.services.analytics.CydaBexFirebaseAnalytics;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsModule_ProvidesAnalyticsServiceFactory
    implements Provider<AnalyticsService> {
  /**
   * Module instance whose createAnalyticsService does the actual construction; the factory only
   * gathers the arguments.
   */
  private final AnalyticsModule module;

  /**
   * Providers are stored instead of resolved values, so no dependency is built until get runs.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider;

  private final javax.inject.Provider<GoogleAnalytics> googleAnalyticsProvider;

  private final javax.inject.Provider<FacebookAppEvents> facebookAppEventsProvider;

  /**
   * Feeds the firebaseAnalytics parameter of the module method; the names differ, and only the
   * position in the argument list links them.
   */
  private final javax.inject.Provider<CydaBexFirebaseAnalytics> cydaBexFirebaseAnalyticsProvider;

  private final javax.inject.Provider<EventsService> eventsServiceProvider;

  private final javax.inject.Provider<LocationService> locationServiceProvider;

  private final javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider;

  private final javax.inject.Provider<AbstractHmsGmsUtils> abstractHmsGmsUtilsProvider;

  private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;

  /**
   * Parameter order decides which provider lands in which field and must match create and the
   * graph code that calls it.
   */
  public AnalyticsModule_ProvidesAnalyticsServiceFactory(AnalyticsModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider,
      javax.inject.Provider<GoogleAnalytics> googleAnalyticsProvider,
      javax.inject.Provider<FacebookAppEvents> facebookAppEventsProvider,
      javax.inject.Provider<CydaBexFirebaseAnalytics> cydaBexFirebaseAnalyticsProvider,
      javax.inject.Provider<EventsService> eventsServiceProvider,
      javax.inject.Provider<LocationService> locationServiceProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider,
      javax.inject.Provider<AbstractHmsGmsUtils> abstractHmsGmsUtilsProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appsFlyerAnalyticsProvider = appsFlyerAnalyticsProvider;
    this.googleAnalyticsProvider = googleAnalyticsProvider;
    this.facebookAppEventsProvider = facebookAppEventsProvider;
    this.cydaBexFirebaseAnalyticsProvider = cydaBexFirebaseAnalyticsProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.endPointConfigServiceProvider = endPointConfigServiceProvider;
    this.abstractHmsGmsUtilsProvider = abstractHmsGmsUtilsProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public AnalyticsService get() {
    // Arguments are evaluated left to right, context first and preferences last. If
    // eventsServiceProvider.get() throws, for example, the location, endpoint config, helper and
    // preferences providers are never asked and nothing is constructed.
    return proxyProvidesAnalyticsService(module, contextProvider.get(), appsFlyerAnalyticsProvider.get(), googleAnalyticsProvider.get(), facebookAppEventsProvider.get(), cydaBexFirebaseAnalyticsProvider.get(), eventsServiceProvider.get(), locationServiceProvider.get(), endPointConfigServiceProvider.get(), abstractHmsGmsUtilsProvider.get(), preferencesServiceProvider.get());
  }

  /**
   * Static entry point the graph uses to wire this factory; it does nothing beyond calling the
   * constructor.
   */
  public static AnalyticsModule_ProvidesAnalyticsServiceFactory create(AnalyticsModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider,
      javax.inject.Provider<GoogleAnalytics> googleAnalyticsProvider,
      javax.inject.Provider<FacebookAppEvents> facebookAppEventsProvider,
      javax.inject.Provider<CydaBexFirebaseAnalytics> cydaBexFirebaseAnalyticsProvider,
      javax.inject.Provider<EventsService> eventsServiceProvider,
      javax.inject.Provider<LocationService> locationServiceProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider,
      javax.inject.Provider<AbstractHmsGmsUtils> abstractHmsGmsUtilsProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider) {
    return new AnalyticsModule_ProvidesAnalyticsServiceFactory(module, contextProvider, appsFlyerAnalyticsProvider, googleAnalyticsProvider, facebookAppEventsProvider, cydaBexFirebaseAnalyticsProvider, eventsServiceProvider, locationServiceProvider, endPointConfigServiceProvider, abstractHmsGmsUtilsProvider, preferencesServiceProvider);
  }

  /**
   * Usable without providers when all ten objects are already at hand. The null check still
   * applies, so a module returning null fails here rather than at the injection site.
   */
  public static AnalyticsService proxyProvidesAnalyticsService(AnalyticsModule instance,
      Context context, AppsFlyerAnalytics appsFlyerAnalytics, GoogleAnalytics googleAnalytics,
      FacebookAppEvents facebookAppEvents, CydaBexFirebaseAnalytics firebaseAnalytics,
      EventsService eventsService, LocationService locationService,
      EndPointConfigService endPointConfigService, AbstractHmsGmsUtils hmsGmsUtils,
      PreferencesService preferencesService) {
    return Preconditions.checkNotNullFromProvides(instance.createAnalyticsService(context, appsFlyerAnalytics, googleAnalytics, facebookAppEvents, firebaseAnalytics, eventsService, locationService, endPointConfigService, hmsGmsUtils, preferencesService));
  }
}
