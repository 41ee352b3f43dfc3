/*
 * Supplies AllInfoRepository through AppModule2.ticketRepository from five providers: Context,
 * PreferencesService, tickets.TicketService, RelationsService and HmsGmsUtils, in that order. get
 * reads each provider and calls proxyProvide, which runs the module method and passes the result
 * through ProvisionChecks.checkProvided. Each call builds another repository, and no instance is
 * held here.
 */
package app.di;

import android.content.Context;

import provision.InstanceFactory;
import provision.ProvisionChecks;
import app.services.AllInfoRepository;
import app.services.RelationsService;
import platform.HmsGmsUtils;
import preferences.PreferencesService;

import javax.inject.Provider;

public final class AppModule_ProvideTicketRepositoryFactory implements InstanceFactory<AllInfoRepository> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesService> authProvider;

  /**
   * Supplies the third ticketRepository argument, the parameter that ticketRepository names
   * pgTicketService.
   */
  private final Provider<tickets.TicketService> cryptoProvider;

  private final Provider<RelationsService> keyProvider;

  /**
   * Yields the HmsGmsUtils that becomes the fifth argument, the parameter that ticketRepository
   * names schedulerSQLController.
   */
  private final Provider<HmsGmsUtils> imageCacheProvider;

  public AppModule_ProvideTicketRepositoryFactory(AppModule2 module,
      Provider<Context> contextProvider, Provider<PreferencesService> authProvider,
      Provider<tickets.TicketService> cryptoProvider, Provider<RelationsService> keyProvider,
      Provider<HmsGmsUtils> imageCacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
    this.cryptoProvider = cryptoProvider;
    this.keyProvider = keyProvider;
    this.imageCacheProvider = imageCacheProvider;
  }

  @Override
  public AllInfoRepository get() {
    return proxyProvide(module, contextProvider.get(), authProvider.get(), cryptoProvider.get(), keyProvider.get(), imageCacheProvider.get());
  }

  public static AppModule_ProvideTicketRepositoryFactory create(AppModule2 module,
      Provider<Context> contextProvider, Provider<PreferencesService> authProvider,
      Provider<tickets.TicketService> cryptoProvider, Provider<RelationsService> keyProvider,
      Provider<HmsGmsUtils> imageCacheProvider) {
    return new AppModule_ProvideTicketRepositoryFactory(module, contextProvider, authProvider, cryptoProvider, keyProvider, imageCacheProvider);
  }

  public static AllInfoRepository proxyProvide(AppModule2 instance, Context context,
      PreferencesService auth, tickets.TicketService crypto, RelationsService key,
      HmsGmsUtils imageCache) {
    // Arguments are forwarded by position, so the provider order above must follow
    // ticketRepository's parameter list.
    return ProvisionChecks.checkProvided(instance.ticketRepository(context, auth, crypto, key, imageCache));
  }
}
