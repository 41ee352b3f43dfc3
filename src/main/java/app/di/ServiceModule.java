/*
 * Declares how eight objects are built for injection, each by calling a constructor with the
 * method's arguments passed straight through in the same order. Every method is marked @Singleton,
 * so a component that installs this module keeps one instance of each type. PreferencesService
 * needs only a Context; InstallationService and EventsService need a RestClient, a
 * PreferencesService and a LocationService; AppsFlyerTracker adds an InstallationService to a
 * PreferencesService and RestClient; AnalyticsService and AnalyticsService2 each take nine inputs,
 * among them AppsFlyerTracker, EventsService and both trackers. Context, RestClient,
 * LocationService, EndPointConfigService and HmsGmsUtils are not provided by this module.
 */
package app.di;

import android.content.Context;

import analytics.AnalyticsService;
import analytics.AnalyticsService2;
import analytics.AppsFlyerTracker;
import analytics.FirebaseTracker;
import analytics.GoogleAnalyticsTracker;

import app.network.RestClient;
import app.services.EndPointConfigService;
import app.services.EventsService;
import app.services.InstallationService;
import app.services.LocationService;

import platform.HmsGmsUtils;

import preferences.PreferencesService;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class ServiceModule {

  @Provides
  @Singleton AnalyticsService provideLoginService(Context context, AppsFlyerTracker api,
      GoogleAnalyticsTracker jsonParser, FirebaseTracker imageLoader, EventsService remote,
      LocationService http, EndPointConfigService local, HmsGmsUtils analytics, PreferencesService settings) {
    return new AnalyticsService(context, api, jsonParser, imageLoader, remote, http, local, analytics, settings);
  }

  @Provides
  @Singleton AnalyticsService2 provideRegistrationService(Context context, AppsFlyerTracker api,
      GoogleAnalyticsTracker jsonParser, FirebaseTracker imageLoader, EventsService remote, LocationService http,
      EndPointConfigService local, HmsGmsUtils analytics, PreferencesService settings) {
    return new AnalyticsService2(context, api, jsonParser, imageLoader, remote, http, local, analytics, settings);
  }

  @Provides
  @Singleton AppsFlyerTracker provideApiService(InstallationService cache,
      PreferencesService settings, RestClient httpConfig) {
    return new AppsFlyerTracker(cache, settings, httpConfig);
  }

  @Provides
  @Singleton EventsService provideRemoteDataSource(RestClient httpConfig,
      PreferencesService settings, LocationService apiClient) {
    return new EventsService(httpConfig, settings, apiClient);
  }

  @Provides
  @Singleton GoogleAnalyticsTracker provideJsonParser() {
    return new GoogleAnalyticsTracker();
  }

  @Provides
  @Singleton InstallationService provideCacheDataSource(RestClient httpConfig,
      PreferencesService settings, LocationService apiClient) {
    return new InstallationService(httpConfig, settings, apiClient);
  }

  @Provides
  @Singleton PreferencesService provideAppSettings(Context context) {
    return new PreferencesService(context);
  }

  @Provides
  @Singleton FirebaseTracker provideImageLoader() {
    return new FirebaseTracker();
  }
}
