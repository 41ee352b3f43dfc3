/*
 * Combines an AppModule2 with providers for a RestClient, a PreferencesService and a
 * LocationService; get() reads them in that order and passes them through the static
 * provideTransactionRepository. The same three types in the same order feed
 * WalletRepositoryFactory, which differs only in the AppModule2 method it calls and the type it
 * returns. Nothing is cached, so each get() repeats the three lookups and the module call.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.RestClient;
import app.elroro.ElroRoService;
import app.services.LocationService;

import javax.inject.Provider;

import preferences.PreferencesService;

/**
 * Supplies ElroRoService through AppModule2.provideGameRepository.
 */
public final class TransactionRepositoryFactory implements Factory<ElroRoService> {
  private final AppModule2 module;

  private final Provider<RestClient> httpConfigProvider;

  private final Provider<PreferencesService> settingsProvider;

  private final Provider<LocationService> apiClientProvider;

  public TransactionRepositoryFactory(AppModule2 module, Provider<RestClient> httpConfigProvider,
      Provider<PreferencesService> settingsProvider, Provider<LocationService> apiClientProvider) {
    this.module = module;
    this.httpConfigProvider = httpConfigProvider;
    this.settingsProvider = settingsProvider;
    this.apiClientProvider = apiClientProvider;
  }

  public static TransactionRepositoryFactory create(AppModule2 module,
      Provider<RestClient> httpConfigProvider, Provider<PreferencesService> settingsProvider,
      Provider<LocationService> apiClientProvider) {
    return new TransactionRepositoryFactory(module, httpConfigProvider, settingsProvider, apiClientProvider);
  }

  public static ElroRoService provideTransactionRepository(AppModule2 module,
      RestClient httpConfig, PreferencesService settings, LocationService apiClient) {
    // checkNotNullFromProvides throws a NullPointerException if provideGameRepository returns
    // null, so callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(module.provideGameRepository(httpConfig, settings, apiClient));
  }

  @Override
  public ElroRoService get() {
    return provideTransactionRepository(module, httpConfigProvider.get(), settingsProvider.get(), apiClientProvider.get());
  }
}
