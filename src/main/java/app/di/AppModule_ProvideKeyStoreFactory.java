/*
 * Supplies RelationsService through AppModule2.keyStore, whose only input is the
 * PreferencesService read from authProvider. Each get call reads that provider and runs keyStore
 * again, with the result passed through ProvisionChecks.checkProvided.
 */
package app.di;

import provision.InstanceFactory;
import provision.ProvisionChecks;
import app.services.RelationsService;
import preferences.PreferencesService;

import javax.inject.Provider;

public final class AppModule_ProvideKeyStoreFactory implements InstanceFactory<RelationsService> {
  private final AppModule2 module;

  private final Provider<PreferencesService> authProvider;

  public AppModule_ProvideKeyStoreFactory(AppModule2 module,
      Provider<PreferencesService> authProvider) {
    this.module = module;
    this.authProvider = authProvider;
  }

  @Override
  public RelationsService get() {
    // The RelationsService returned here is the kind that ticketRepository takes as its fourth
    // input.
    return proxyProvide(module, authProvider.get());
  }

  public static AppModule_ProvideKeyStoreFactory create(AppModule2 module,
      Provider<PreferencesService> authProvider) {
    return new AppModule_ProvideKeyStoreFactory(module, authProvider);
  }

  public static RelationsService proxyProvide(AppModule2 instance, PreferencesService auth) {
    return ProvisionChecks.checkProvided(instance.keyStore(auth));
  }
}
