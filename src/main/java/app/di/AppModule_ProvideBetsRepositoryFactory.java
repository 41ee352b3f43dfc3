/*
 * Supplies ResultsService through AppModule2.betsRepository. The module method receives the
 * RestClient, PreferencesService and LocationService providers' values in that order. create wraps
 * the constructor, and the static proxyProvide calls the module method and hands its result to
 * ProvisionChecks.checkProvided.
 */
package app.di;

import provision.InstanceFactory;
import provision.ProvisionChecks;
import app.network.RestClient;
import app.results.ResultsService;
import app.services.LocationService;
import preferences.PreferencesService;

import javax.inject.Provider;

public final class AppModule_ProvideBetsRepositoryFactory implements InstanceFactory<ResultsService> {
  private final AppModule2 module;

  private final Provider<RestClient> gameProvider;

  private final Provider<PreferencesService> authProvider;

  private final Provider<LocationService> bindingProvider;

  public AppModule_ProvideBetsRepositoryFactory(AppModule2 module,
      Provider<RestClient> gameProvider, Provider<PreferencesService> authProvider,
      Provider<LocationService> bindingProvider) {
    this.module = module;
    this.gameProvider = gameProvider;
    this.authProvider = authProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public ResultsService get() {
    // Nothing is cached here. Each call reads all three providers again and returns a new
    // ResultsService from betsRepository.
    return proxyProvide(module, gameProvider.get(), authProvider.get(), bindingProvider.get());
  }

  public static AppModule_ProvideBetsRepositoryFactory create(AppModule2 module,
      Provider<RestClient> gameProvider, Provider<PreferencesService> authProvider,
      Provider<LocationService> bindingProvider) {
    return new AppModule_ProvideBetsRepositoryFactory(module, gameProvider, authProvider, bindingProvider);
  }

  public static ResultsService proxyProvide(AppModule2 instance, RestClient game,
      PreferencesService auth, LocationService binding) {
    return ProvisionChecks.checkProvided(instance.betsRepository(game, auth, binding));
  }
}
