/*
 * Supplies DrawRepository through AppModule2.treviisoResultsRepository, passing the RestClient,
 * PreferencesService and LocationService provider values in that order. The static create and
 * proxyProvide let callers build the factory or run the module method directly, with
 * ProvisionChecks.checkProvided applied to the result.
 */
package app.di;

import provision.InstanceFactory;
import provision.ProvisionChecks;
import app.network.RestClient;
import app.results.DrawRepository;
import app.services.LocationService;
import preferences.PreferencesService;

import javax.inject.Provider;

public final class AppModule_ProvideDrawRepositoryFactory implements InstanceFactory<DrawRepository> {
  private final AppModule2 module;

  private final Provider<RestClient> gameProvider;

  private final Provider<PreferencesService> authProvider;

  private final Provider<LocationService> bindingProvider;

  public AppModule_ProvideDrawRepositoryFactory(AppModule2 module,
      Provider<RestClient> gameProvider, Provider<PreferencesService> authProvider,
      Provider<LocationService> bindingProvider) {
    this.module = module;
    this.gameProvider = gameProvider;
    this.authProvider = authProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public DrawRepository get() {
    // Each call reads the three providers afresh and constructs another DrawRepository. No
    // instance is kept here.
    return proxyProvide(module, gameProvider.get(), authProvider.get(), bindingProvider.get());
  }

  public static AppModule_ProvideDrawRepositoryFactory create(AppModule2 module,
      Provider<RestClient> gameProvider, Provider<PreferencesService> authProvider,
      Provider<LocationService> bindingProvider) {
    return new AppModule_ProvideDrawRepositoryFactory(module, gameProvider, authProvider, bindingProvider);
  }

  public static DrawRepository proxyProvide(AppModule2 instance, RestClient game,
      PreferencesService auth, LocationService binding) {
    return ProvisionChecks.checkProvided(instance.treviisoResultsRepository(game, auth, binding));
  }
}
