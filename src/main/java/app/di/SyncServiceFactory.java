/*
 * Supplies a UserService by combining an AppModule2 with seven providers: Context,
 * PreferencesService, TicketService, RelationsService, AnalyticsService, RestClient and
 * LocationService. get() reads each one once, left to right in that order, and hands the values
 * through provideSyncService to AppModule2.provideSessionManager, whose result must be non-null.
 * The AnalyticsService input is the type LoginServiceFactory produces, and UserService is in turn
 * an input to BetRepositoryFactory. The factory caches nothing, so every get() repeats all seven
 * lookups.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import analytics.AnalyticsService;

import app.network.RestClient;
import app.services.RelationsService;
import app.services.TicketService;
import app.services.UserService;
import app.services.LocationService;

import javax.inject.Provider;

import preferences.PreferencesService;

public final class SyncServiceFactory implements Factory<UserService> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesService> settingsProvider;

  private final Provider<TicketService> sessionProvider;

  /**
   * Yields a RelationsService, passed on as errorReporter.
   */
  private final Provider<RelationsService> errorReporterProvider;

  /**
   * Yields an AnalyticsService, the type ServiceModule.provideLoginService returns, passed on as
   * loginService.
   */
  private final Provider<AnalyticsService> loginServiceProvider;

  private final Provider<RestClient> httpConfigProvider;

  private final Provider<LocationService> apiClientProvider;

  public SyncServiceFactory(AppModule2 module, Provider<Context> contextProvider,
      Provider<PreferencesService> settingsProvider, Provider<TicketService> sessionProvider,
      Provider<RelationsService> errorReporterProvider,
      Provider<AnalyticsService> loginServiceProvider,
      Provider<RestClient> httpConfigProvider, Provider<LocationService> apiClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.httpConfigProvider = httpConfigProvider;
    this.apiClientProvider = apiClientProvider;
  }

  public static SyncServiceFactory create(AppModule2 module, Provider<Context> contextProvider,
      Provider<PreferencesService> settingsProvider, Provider<TicketService> sessionProvider,
      Provider<RelationsService> errorReporterProvider,
      Provider<AnalyticsService> loginServiceProvider,
      Provider<RestClient> httpConfigProvider, Provider<LocationService> apiClientProvider) {
    return new SyncServiceFactory(module, contextProvider, settingsProvider, sessionProvider, errorReporterProvider, loginServiceProvider, httpConfigProvider, apiClientProvider);
  }

  public static UserService provideSyncService(AppModule2 module, Context context,
      PreferencesService settings, TicketService session, RelationsService errorReporter,
      AnalyticsService loginService, RestClient httpConfig, LocationService apiClient) {
    // The seven values are forwarded unchanged and in order; a null from provideSessionManager
    // makes checkNotNullFromProvides throw a NullPointerException rather than return it.
    return Preconditions.checkNotNullFromProvides(module.provideSessionManager(context, settings, session, errorReporter, loginService, httpConfig, apiClient));
  }

  @Override
  public UserService get() {
    return provideSyncService(module, contextProvider.get(), settingsProvider.get(), sessionProvider.get(), errorReporterProvider.get(), loginServiceProvider.get(), httpConfigProvider.get(), apiClientProvider.get());
  }
}
