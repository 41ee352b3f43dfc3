/*
 * Supplies an EventsService by reading a RestClient, a PreferencesService and a LocationService
 * from their providers, in that order, and passing them through provideRemoteDataSource to
 * ServiceModule.provideRemoteDataSource, which constructs a new EventsService from the same three
 * values. The factory caches nothing, so every get() yields another EventsService.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.RestClient;
import app.services.EventsService;
import app.services.LocationService;

import javax.inject.Provider;

import preferences.PreferencesService;

public final class RemoteDataSourceFactory implements Factory<EventsService> {
  private final ServiceModule module;

  private final Provider<RestClient> httpConfigProvider;

  private final Provider<PreferencesService> settingsProvider;

  private final Provider<LocationService> apiClientProvider;

  public RemoteDataSourceFactory(ServiceModule module, Provider<RestClient> httpConfigProvider,
      Provider<PreferencesService> settingsProvider,
      Provider<LocationService> apiClientProvider) {
    this.module = module;
    this.httpConfigProvider = httpConfigProvider;
    this.settingsProvider = settingsProvider;
    this.apiClientProvider = apiClientProvider;
  }

  public static RemoteDataSourceFactory create(ServiceModule module,
      Provider<RestClient> httpConfigProvider, Provider<PreferencesService> settingsProvider,
      Provider<LocationService> apiClientProvider) {
    return new RemoteDataSourceFactory(module, httpConfigProvider, settingsProvider, apiClientProvider);
  }

  public static EventsService provideRemoteDataSource(ServiceModule instance,
      RestClient httpConfig, PreferencesService settings, LocationService apiClient) {
    // ServiceModule.provideCacheDataSource takes the same three types in the same order but
    // returns an InstallationService, so the module method named here alone decides which is
    // built; the null check throws a NullPointerException only on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteDataSource(httpConfig, settings, apiClient));
  }

  @Override
  public EventsService get() {
    return provideRemoteDataSource(module, httpConfigProvider.get(), settingsProvider.get(), apiClientProvider.get());
  }
}
