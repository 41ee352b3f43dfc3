/*
 * Supplies a ConfianzaService by reading a PreferencesService, a RestClient and a LocationService
 * from their providers, in that order, and forwarding them through provideSearchRepository to
 * AppModule2.provideReceiptService. Unlike RemoteDataSourceFactory, the PreferencesService is
 * passed first and the RestClient second. No instance is kept, so each get() repeats the three
 * lookups and the module call.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.error2.ConfianzaService;
import app.network.RestClient;
import app.services.LocationService;

import javax.inject.Provider;

import preferences.PreferencesService;

public final class SearchRepositoryFactory implements Factory<ConfianzaService> {
  private final AppModule2 module;

  private final Provider<PreferencesService> settingsProvider;

  private final Provider<RestClient> httpConfigProvider;

  private final Provider<LocationService> apiClientProvider;

  public SearchRepositoryFactory(AppModule2 module,
      Provider<PreferencesService> settingsProvider, Provider<RestClient> httpConfigProvider,
      Provider<LocationService> apiClientProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.httpConfigProvider = httpConfigProvider;
    this.apiClientProvider = apiClientProvider;
  }

  public static SearchRepositoryFactory create(AppModule2 module,
      Provider<PreferencesService> settingsProvider, Provider<RestClient> httpConfigProvider,
      Provider<LocationService> apiClientProvider) {
    return new SearchRepositoryFactory(module, settingsProvider, httpConfigProvider, apiClientProvider);
  }

  public static ConfianzaService provideSearchRepository(AppModule2 module,
      PreferencesService settings, RestClient httpConfig, LocationService apiClient) {
    // checkNotNullFromProvides turns a null from provideReceiptService into a
    // NullPointerException, so this method never returns null.
    return Preconditions.checkNotNullFromProvides(module.provideReceiptService(settings, httpConfig, apiClient));
  }

  @Override
  public ConfianzaService get() {
    return provideSearchRepository(module, settingsProvider.get(), httpConfigProvider.get(), apiClientProvider.get());
  }
}
