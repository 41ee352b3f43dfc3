/*
 * Supplies an AppsFlyerTracker on request by combining a ServiceModule with providers for an
 * InstallationService, a PreferencesService and a RestClient. get() draws one value from each
 * provider and passes them through the static provideApiService, which calls
 * ServiceModule.provideApiService and rejects a null result. Nothing is cached here, and that
 * module method constructs a new AppsFlyerTracker on each call, so every get() yields a fresh
 * object.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import analytics.AppsFlyerTracker;

import app.network.RestClient;
import app.services.InstallationService;

import javax.inject.Provider;

import preferences.PreferencesService;

public final class ApiServiceFactory implements Factory<AppsFlyerTracker> {
  private final ServiceModule module;

  private final Provider<InstallationService> cacheDataSourceProvider;

  private final Provider<PreferencesService> settingsProvider;

  private final Provider<RestClient> httpConfigProvider;

  public ApiServiceFactory(ServiceModule module,
      Provider<InstallationService> cacheDataSourceProvider,
      Provider<PreferencesService> settingsProvider, Provider<RestClient> httpConfigProvider) {
    this.module = module;
    this.cacheDataSourceProvider = cacheDataSourceProvider;
    this.settingsProvider = settingsProvider;
    this.httpConfigProvider = httpConfigProvider;
  }

  public static ApiServiceFactory create(ServiceModule module,
      Provider<InstallationService> cacheDataSourceProvider,
      Provider<PreferencesService> settingsProvider, Provider<RestClient> httpConfigProvider) {
    return new ApiServiceFactory(module, cacheDataSourceProvider, settingsProvider, httpConfigProvider);
  }

  public static AppsFlyerTracker provideApiService(ServiceModule instance, InstallationService cache,
      PreferencesService settings, RestClient httpConfig) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so this
    // method never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(cache, settings, httpConfig));
  }

  @Override
  public AppsFlyerTracker get() {
    return provideApiService(module, cacheDataSourceProvider.get(), settingsProvider.get(), httpConfigProvider.get());
  }
}
