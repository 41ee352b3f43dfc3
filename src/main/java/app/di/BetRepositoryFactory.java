/*
 * Supplies a PushTokenService by combining an AppModule2 with providers for a PreferencesService,
 * a UserService, a TicketService and a TokenProvider. get() draws one value from each provider in
 * that order and passes them through provideBetRepository to AppModule2.provideWalletManager,
 * whose result must not be null. No instance is kept, so every get() repeats the four provider
 * lookups and the module call.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.notification.PushTokenService;
import app.notification.TokenProvider;
import app.services.TicketService;
import app.services.UserService;

import javax.inject.Provider;

import preferences.PreferencesService;

public final class BetRepositoryFactory implements Factory<PushTokenService> {
  private final AppModule2 module;

  private final Provider<PreferencesService> settingsProvider;

  private final Provider<UserService> syncServiceProvider;

  private final Provider<TicketService> sessionProvider;

  private final Provider<TokenProvider> betValidatorProvider;

  public BetRepositoryFactory(AppModule2 module,
      Provider<PreferencesService> settingsProvider, Provider<UserService> syncServiceProvider,
      Provider<TicketService> sessionProvider, Provider<TokenProvider> betValidatorProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.sessionProvider = sessionProvider;
    this.betValidatorProvider = betValidatorProvider;
  }

  public static BetRepositoryFactory create(AppModule2 module,
      Provider<PreferencesService> settingsProvider, Provider<UserService> syncServiceProvider,
      Provider<TicketService> sessionProvider, Provider<TokenProvider> betValidatorProvider) {
    return new BetRepositoryFactory(module, settingsProvider, syncServiceProvider, sessionProvider, betValidatorProvider);
  }

  public static PushTokenService provideBetRepository(AppModule2 module,
      PreferencesService settings, UserService syncService, TicketService session,
      TokenProvider betValidator) {
    // The four values are forwarded unchanged and in the same order; if provideWalletManager
    // returns null, checkNotNullFromProvides throws a NullPointerException, so neither this method
    // nor get() ever returns null.
    return Preconditions.checkNotNullFromProvides(module.provideWalletManager(settings, syncService, session, betValidator));
  }

  @Override
  public PushTokenService get() {
    return provideBetRepository(module, settingsProvider.get(), syncServiceProvider.get(), sessionProvider.get(), betValidatorProvider.get());
  }
}
