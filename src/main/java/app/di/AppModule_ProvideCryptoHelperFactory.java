/*
 * Supplies TicketCrypto by calling AppModule2.cryptoHelper with no provider inputs. The result
 * passes through ProvisionChecks.checkProvided, and every get call builds anew.
 */
package app.di;

import provision.InstanceFactory;
import provision.ProvisionChecks;
import tickets.TicketCrypto;

public final class AppModule_ProvideCryptoHelperFactory implements InstanceFactory<TicketCrypto> {
  private final AppModule2 module;

  public AppModule_ProvideCryptoHelperFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public TicketCrypto get() {
    return proxyProvide(module);
  }

  public static AppModule_ProvideCryptoHelperFactory create(AppModule2 module) {
    return new AppModule_ProvideCryptoHelperFactory(module);
  }

  public static TicketCrypto proxyProvide(AppModule2 instance) {
    return ProvisionChecks.checkProvided(instance.cryptoHelper());
  }
}
