/*
 * Supplies SorteoService through AppModule2.syncService, reading RestClient, PreferencesService,
 * TicketCrypto and LocationService from its providers and passing them in that order. create wraps
 * the constructor. The static proxyProvide calls the module method and hands its result to
 * ProvisionChecks.checkProvided, and each get call therefore builds another SorteoService.
 */
package app.di;

import provision.InstanceFactory;
import provision.ProvisionChecks;
import app.network.RestClient;
import app.services.LocationService;
import app.services.SorteoService;
import tickets.TicketCrypto;
import preferences.PreferencesService;

import javax.inject.Provider;

public final class AppModule_ProvideSyncServiceFactory implements InstanceFactory<SorteoService> {
  private final AppModule2 module;

  private final Provider<RestClient> gameProvider;

  private final Provider<PreferencesService> authProvider;

  /**
   * Supplies the third syncService argument, which syncService names ticketCrypto.
   */
  private final Provider<TicketCrypto> cryptoProvider;

  private final Provider<LocationService> bindingProvider;

  public AppModule_ProvideSyncServiceFactory(AppModule2 module,
      Provider<RestClient> gameProvider, Provider<PreferencesService> authProvider,
      Provider<TicketCrypto> cryptoProvider, Provider<LocationService> bindingProvider) {
    this.module = module;
    this.gameProvider = gameProvider;
    this.authProvider = authProvider;
    this.cryptoProvider = cryptoProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public SorteoService get() {
    // Providers are read left to right in syncService's parameter order, so any of them that
    // constructs on demand does so in that sequence.
    return proxyProvide(module, gameProvider.get(), authProvider.get(), cryptoProvider.get(), bindingProvider.get());
  }

  public static AppModule_ProvideSyncServiceFactory create(AppModule2 module,
      Provider<RestClient> gameProvider, Provider<PreferencesService> authProvider,
      Provider<TicketCrypto> cryptoProvider, Provider<LocationService> bindingProvider) {
    return new AppModule_ProvideSyncServiceFactory(module, gameProvider, authProvider, cryptoProvider, bindingProvider);
  }

  public static SorteoService proxyProvide(AppModule2 instance, RestClient game,
      PreferencesService auth, TicketCrypto crypto, LocationService binding) {
    return ProvisionChecks.checkProvided(instance.syncService(game, auth, crypto, binding));
  }
}
