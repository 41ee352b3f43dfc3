/*
 * Supplies an AnalyticsService2 by combining a ServiceModule with nine providers whose types and
 * order match LoginServiceFactory exactly: Context, AppsFlyerTracker, GoogleAnalyticsTracker,
 * FirebaseTracker, EventsService, LocationService, EndPointConfigService, HmsGmsUtils and
 * PreferencesService. get() reads each provider once, left to right, and passes the nine values
 * through provideRegistrationService to ServiceModule.provideRegistrationService, which builds a
 * new AnalyticsService2. Nothing is cached here, so every get() repeats all nine lookups and
 * another construction. A change to that module method's parameter list needs matching edits to
 * the fields, the constructor, create, provideRegistrationService and get.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import analytics.AnalyticsService2;
import analytics.AppsFlyerTracker;
import analytics.FirebaseTracker;
import analytics.GoogleAnalyticsTracker;

import app.services.EndPointConfigService;
import app.services.EventsService;
import app.services.LocationService;

import platform.HmsGmsUtils;

import preferences.PreferencesService;

import javax.inject.Provider;

public final class RegistrationServiceFactory implements Factory<AnalyticsService2> {
  private final ServiceModule module;

  /**
   * Like every provider here, it is only called inside get(); the constructor stores it without
   * calling it, so no dependency is looked up until the first get().
   */
  private final Provider<Context> contextProvider;

  /**
   * Yields an AppsFlyerTracker, which provideRegistrationService receives as api.
   */
  private final Provider<AppsFlyerTracker> apiServiceProvider;

  private final Provider<GoogleAnalyticsTracker> jsonParserProvider;

  private final Provider<FirebaseTracker> imageLoaderProvider;

  private final Provider<EventsService> remoteDataSourceProvider;

  private final Provider<LocationService> apiClientProvider;

  private final Provider<EndPointConfigService> localStoreProvider;

  private final Provider<HmsGmsUtils> analyticsProvider;

  private final Provider<PreferencesService> settingsProvider;

  public RegistrationServiceFactory(ServiceModule module, Provider<Context> contextProvider,
      Provider<AppsFlyerTracker> apiServiceProvider,
      Provider<GoogleAnalyticsTracker> jsonParserProvider,
      Provider<FirebaseTracker> imageLoaderProvider,
      Provider<EventsService> remoteDataSourceProvider,
      Provider<LocationService> apiClientProvider,
      Provider<EndPointConfigService> localStoreProvider, Provider<HmsGmsUtils> analyticsProvider,
      Provider<PreferencesService> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.apiClientProvider = apiClientProvider;
    this.localStoreProvider = localStoreProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static RegistrationServiceFactory create(ServiceModule module,
      Provider<Context> contextProvider, Provider<AppsFlyerTracker> apiServiceProvider,
      Provider<GoogleAnalyticsTracker> jsonParserProvider,
      Provider<FirebaseTracker> imageLoaderProvider,
      Provider<EventsService> remoteDataSourceProvider,
      Provider<LocationService> apiClientProvider,
      Provider<EndPointConfigService> localStoreProvider, Provider<HmsGmsUtils> analyticsProvider,
      Provider<PreferencesService> settingsProvider) {
    return new RegistrationServiceFactory(module, contextProvider, apiServiceProvider, jsonParserProvider, imageLoaderProvider, remoteDataSourceProvider, apiClientProvider, localStoreProvider, analyticsProvider, settingsProvider);
  }

  public static AnalyticsService2 provideRegistrationService(ServiceModule instance,
      Context context, AppsFlyerTracker api, GoogleAnalyticsTracker jsonParser,
      FirebaseTracker imageLoader, EventsService remote, LocationService http,
      EndPointConfigService local, HmsGmsUtils analytics, PreferencesService settings) {
    // Because the nine types are pairwise distinct and the module declares them in this order,
    // swapping two arguments fails to compile; the null check raises a NullPointerException only
    // if the module returned null.
    return Preconditions.checkNotNullFromProvides(instance.provideRegistrationService(context, api, jsonParser, imageLoader, remote, http, local, analytics, settings));
  }

  @Override
  public AnalyticsService2 get() {
    return provideRegistrationService(module, contextProvider.get(), apiServiceProvider.get(), jsonParserProvider.get(), imageLoaderProvider.get(), remoteDataSourceProvider.get(), apiClientProvider.get(), localStoreProvider.get(), analyticsProvider.get(), settingsProvider.get());
  }
}
