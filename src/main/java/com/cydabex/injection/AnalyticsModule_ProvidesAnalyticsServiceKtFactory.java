/*
 * Produces AnalyticsServiceKt for the graph the same way its sibling produces AnalyticsService.
 * Ten stored providers are resolved on every get call and handed, in a fixed order, to
 * AnalyticsModule.createAnalyticsServiceKt through the static proxy. A null result from the module
 * makes checkNotNullFromProvides throw a NullPointerException. Because nothing is cached here,
 * each get constructs a fresh AnalyticsServiceKt, and reuse across injection points depends on a
 * scoping wrapper outside this class.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.EventsService;
import com.cydabex.services.LocationService;
import com.cydabex.services.analytics.AnalyticsServiceKt;
import com.cydabex.services.analytics.AppsFlyerAnalytics;
import com.cydabex.services.analytics.FacebookAppEvents;
import com.cydabex.services.analytics.GoogleAnalytics;
import com.cydabex.services.analytics.CydaBexFirebaseAnalytics;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsModule_ProvidesAnalyticsServiceKtFactory
    implements Provider<AnalyticsServiceKt> {
  /**
   * Target of the proxy call; it is supplied once at construction and never replaced.
   */
  private final AnalyticsModule module;

  /**
   * Each of these provider fields is queried only inside get, which keeps dependency creation
   * deferred until a service is requested.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider;

  private final javax.inject.Provider<GoogleAnalytics> googleAnalyticsProvider;

  private final javax.inject.Provider<FacebookAppEvents> facebookAppEventsProvider;

  /**
   * Its value is passed as the module's firebaseAnalytics argument, matched by position rather
   * than by name.
   */
  private final javax.inject.Provider<CydaBexFirebaseAnalytics> cydaBexFirebaseAnalyticsProvider;

  private final javax.inject.Provider<EventsService> eventsServiceProvider;

  private final javax.inject.Provider<LocationService> locationServiceProvider;

  private final javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider;

  private final javax.inject.Provider<AbstractHmsGmsUtils> abstractHmsGmsUtilsProvider;

  private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;

  /**
   * All ten provider types differ, so swapping two arguments in a call to this constructor fails
   * to compile instead of wiring the wrong dependency.
   */
  public AnalyticsModule_ProvidesAnalyticsServiceKtFactory(AnalyticsModule module,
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
  public AnalyticsServiceKt get() {
    // Resolution runs from contextProvider to preferencesServiceProvider. A provider that throws
    // stops the sequence, so later dependencies are not created and no AnalyticsServiceKt is
    // built.
    return proxyProvidesAnalyticsServiceKt(module, contextProvider.get(), appsFlyerAnalyticsProvider.get(), googleAnalyticsProvider.get(), facebookAppEventsProvider.get(), cydaBexFirebaseAnalyticsProvider.get(), eventsServiceProvider.get(), locationServiceProvider.get(), endPointConfigServiceProvider.get(), abstractHmsGmsUtilsProvider.get(), preferencesServiceProvider.get());
  }

  /**
   * Factory method the graph calls to obtain this provider; it is equivalent to the public
   * constructor.
   */
  public static AnalyticsModule_ProvidesAnalyticsServiceKtFactory create(AnalyticsModule module,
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
    return new AnalyticsModule_ProvidesAnalyticsServiceKtFactory(module, contextProvider, appsFlyerAnalyticsProvider, googleAnalyticsProvider, facebookAppEventsProvider, cydaBexFirebaseAnalyticsProvider, eventsServiceProvider, locationServiceProvider, endPointConfigServiceProvider, abstractHmsGmsUtilsProvider, preferencesServiceProvider);
  }

  /**
   * Skips the providers for callers that already hold every dependency, yet keeps the same
   * non-null guarantee on the returned service.
   */
  public static AnalyticsServiceKt proxyProvidesAnalyticsServiceKt(AnalyticsModule instance,
      Context context, AppsFlyerAnalytics appsFlyerAnalytics, GoogleAnalytics googleAnalytics,
      FacebookAppEvents facebookAppEvents, CydaBexFirebaseAnalytics firebaseAnalytics,
      EventsService eventsService, LocationService locationService,
      EndPointConfigService endPointConfigService, AbstractHmsGmsUtils hmsGmsUtils,
      PreferencesService preferencesService) {
    return Preconditions.checkNotNullFromProvides(instance.createAnalyticsServiceKt(context, appsFlyerAnalytics, googleAnalytics, facebookAppEvents, firebaseAnalytics, eventsService, locationService, endPointConfigService, hmsGmsUtils, preferencesService));
  }
}
