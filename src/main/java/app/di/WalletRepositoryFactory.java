/*
 * Supplies a FeatureFlagsService by reading a RestClient, a PreferencesService and a
 * LocationService from their providers, in that order, and forwarding them through
 * provideWalletRepository to AppModule2.provideBalanceRepository. Apart from that module method
 * and the returned type, the wiring is the same as in TransactionRepositoryFactory. The factory
 * stores only the module and providers, so every get() asks each provider again.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.featureflags.FeatureFlagsService;
import app.network.RestClient;
import app.services.LocationService;

import javax.inject.Provider;

import preferences.PreferencesService;

public final class WalletRepositoryFactory implements Factory<FeatureFlagsService> {
  private final AppModule2 module;

  private final Provider<RestClient> httpConfigProvider;

  private final Provider<PreferencesService> settingsProvider;

  private final Provider<LocationService> apiClientProvider;

  public WalletRepositoryFactory(AppModule2 module, Provider<RestClient> httpConfigProvider,
      Provider<PreferencesService> settingsProvider, Provider<LocationService> apiClientProvider) {
    this.module = module;
    this.httpConfigProvider = httpConfigProvider;
    this.settingsProvider = settingsProvider;
    this.apiClientProvider = apiClientProvider;
  }

  public static WalletRepositoryFactory create(AppModule2 module,
      Provider<RestClient> httpConfigProvider, Provider<PreferencesService> settingsProvider,
      Provider<LocationService> apiClientProvider) {
    return new WalletRepositoryFactory(module, httpConfigProvider, settingsProvider, apiClientProvider);
  }

  public static FeatureFlagsService provideWalletRepository(AppModule2 module,
      RestClient httpConfig, PreferencesService settings, LocationService apiClient) {
    // A null from provideBalanceRepository is turned into a NullPointerException by
    // checkNotNullFromProvides instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideBalanceRepository(httpConfig, settings, apiClient));
  }

  @Override
  public FeatureFlagsService get() {
    return provideWalletRepository(module, httpConfigProvider.get(), settingsProvider.get(), apiClientProvider.get());
  }
}
