/*
 * Supplies tickets.TicketService through AppModule2.ticketService, from a TicketCrypto and a
 * JuegosService. Its result passes through ProvisionChecks.checkProvided.
 */
package app.di;

import provision.InstanceFactory;
import provision.ProvisionChecks;
import app.services.JuegosService;
import tickets.TicketCrypto;

import javax.inject.Provider;

/**
 * tickets.TicketService is written in full because it is a different class from
 * app.services.TicketService, which accountManager returns. Both names can appear in this package.
 */
public final class AppModule_ProvideTicketServiceFactory implements InstanceFactory<tickets.TicketService> {
  private final AppModule2 module;

  private final Provider<TicketCrypto> cryptoProvider;

  private final Provider<JuegosService> settingsProvider;

  public AppModule_ProvideTicketServiceFactory(AppModule2 module,
      Provider<TicketCrypto> cryptoProvider, Provider<JuegosService> settingsProvider) {
    this.module = module;
    this.cryptoProvider = cryptoProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public tickets.TicketService get() {
    return proxyProvide(module, cryptoProvider.get(), settingsProvider.get());
  }

  public static AppModule_ProvideTicketServiceFactory create(AppModule2 module,
      Provider<TicketCrypto> cryptoProvider, Provider<JuegosService> settingsProvider) {
    return new AppModule_ProvideTicketServiceFactory(module, cryptoProvider, settingsProvider);
  }

  public static tickets.TicketService proxyProvide(AppModule2 instance, TicketCrypto crypto,
      JuegosService settings) {
    return ProvisionChecks.checkProvided(instance.ticketService(crypto, settings));
  }
}
