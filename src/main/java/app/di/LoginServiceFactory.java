/*
 * Supplies an AnalyticsService by combining a ServiceModule with nine providers: Context,
 * AppsFlyerTracker, GoogleAnalyticsTracker, FirebaseTracker, EventsService, LocationService,
 * EndPointConfigService, HmsGmsUtils and PreferencesService. get() draws one value from each, left
 * to right in that order, and passes all nine through provideLoginService to
 * ServiceModule.provideLoginService, which constructs a new AnalyticsService from them. Several of
 * these inputs share their types with what ApiServiceFactory, JsonParserFactory,
 * RemoteDataSourceFactory and LocalStoreFactory produce. Because the factory caches nothing, every
 * get() pulls all nine providers again and builds another AnalyticsService.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import analytics.AnalyticsService;
import analytics.AppsFlyerTracker;
import analytics.FirebaseTracker;
import analytics.GoogleAnalyticsTracker;

import app.services.EndPointConfigService;
import app.services.EventsService;
import app.services.LocationService;

import platform.HmsGmsUtils;

import preferences.PreferencesService;

import javax.inject.Provider;

public final class LoginServiceFactory implements Factory<AnalyticsService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  /**
   * Yields an AppsFlyerTracker, passed on as api; likewise jsonParserProvider yields a
   * GoogleAnalyticsTracker and imageLoaderProvider a FirebaseTracker, so the type, not the field
   * name, decides where each value lands.
   */
  private final Provider<AppsFlyerTracker> apiServiceProvider;

  private final Provider<GoogleAnalyticsTracker> jsonParserProvider;

  private final Provider<FirebaseTracker> imageLoaderProvider;

  private final Provider<EventsService> remoteDataSourceProvider;

  private final Provider<LocationService> apiClientProvider;

  private final Provider<EndPointConfigService> localStoreProvider;

  private final Provider<HmsGmsUtils> analyticsProvider;

  private final Provider<PreferencesService> settingsProvider;

  public LoginServiceFactory(ServiceModule module, Provider<Context> contextProvider,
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

  public static LoginServiceFactory create(ServiceModule module, Provider<Context> contextProvider,
      Provider<AppsFlyerTracker> apiServiceProvider,
      Provider<GoogleAnalyticsTracker> jsonParserProvider,
      Provider<FirebaseTracker> imageLoaderProvider,
      Provider<EventsService> remoteDataSourceProvider,
      Provider<LocationService> apiClientProvider,
      Provider<EndPointConfigService> localStoreProvider, Provider<HmsGmsUtils> analyticsProvider,
      Provider<PreferencesService> settingsProvider) {
    return new LoginServiceFactory(module, contextProvider, apiServiceProvider, jsonParserProvider, imageLoaderProvider, remoteDataSourceProvider, apiClientProvider, localStoreProvider, analyticsProvider, settingsProvider);
  }

  public static AnalyticsService provideLoginService(ServiceModule instance, Context context,
      AppsFlyerTracker api, GoogleAnalyticsTracker jsonParser, FirebaseTracker imageLoader,
      EventsService remote, LocationService http, EndPointConfigService local,
      HmsGmsUtils analytics, PreferencesService settings) {
    // All nine types are pairwise distinct and ServiceModule.provideLoginService declares them in
    // this same order, so swapping two arguments fails to compile; the null check raises a
    // NullPointerException only if the module returned null, and that method always returns a
    // newly constructed object.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginService(context, api, jsonParser, imageLoader, remote, http, local, analytics, settings));
  }

  @Override
  public AnalyticsService get() {
    return provideLoginService(module, contextProvider.get(), apiServiceProvider.get(), jsonParserProvider.get(), imageLoaderProvider.get(), remoteDataSourceProvider.get(), apiClientProvider.get(), localStoreProvider.get(), analyticsProvider.get(), settingsProvider.get());
  }
}
