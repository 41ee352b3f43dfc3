/*
 * Supplies AdministracionesService through AppModule2.cartRepository, feeding it RestClient,
 * PreferencesService and LocationService from the stored providers. get and the static
 * proxyProvide both end in that module method, and its result goes through
 * ProvisionChecks.checkProvided before it is returned.
 */
package app.di;

import provision.InstanceFactory;
import provision.ProvisionChecks;
import app.network.RestClient;
import app.services.AdministracionesService;
import app.services.LocationService;
import preferences.PreferencesService;

import javax.inject.Provider;

public final class AppModule_ProvideCartRepositoryFactory implements InstanceFactory<AdministracionesService> {
  private final AppModule2 module;

  private final Provider<RestClient> gameProvider;

  private final Provider<PreferencesService> authProvider;

  private final Provider<LocationService> bindingProvider;

  public AppModule_ProvideCartRepositoryFactory(AppModule2 module,
      Provider<RestClient> gameProvider, Provider<PreferencesService> authProvider,
      Provider<LocationService> bindingProvider) {
    this.module = module;
    this.gameProvider = gameProvider;
    this.authProvider = authProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public AdministracionesService get() {
    // The providers are read on every call, so each get yields a separate AdministracionesService
    // unless a scoping wrapper reuses one.
    return proxyProvide(module, gameProvider.get(), authProvider.get(), bindingProvider.get());
  }

  public static AppModule_ProvideCartRepositoryFactory create(AppModule2 module,
      Provider<RestClient> gameProvider, Provider<PreferencesService> authProvider,
      Provider<LocationService> bindingProvider) {
    return new AppModule_ProvideCartRepositoryFactory(module, gameProvider, authProvider, bindingProvider);
  }

  public static AdministracionesService proxyProvide(AppModule2 instance, RestClient game,
      PreferencesService auth, LocationService binding) {
    return ProvisionChecks.checkProvided(instance.cartRepository(game, auth, binding));
  }
}
