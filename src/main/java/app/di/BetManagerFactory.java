/*
 * Supplies a PushMessagingService by combining an AppModule2 with providers for a
 * PushNotificationHelper, a PreferencesService, a PushTokenService and a Context. get() draws one
 * value from each provider, left to right in that order, and forwards them through
 * provideBetManager to AppModule2.provideWalletSync. The factory stores only the module and the
 * providers, so each get() asks every provider again and calls the module again.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.notification.PushMessagingService;
import app.notification.PushNotificationHelper;
import app.notification.PushTokenService;

import javax.inject.Provider;

import preferences.PreferencesService;

public final class BetManagerFactory implements Factory<PushMessagingService> {
  private final AppModule2 module;

  private final Provider<PushNotificationHelper> drawRulesProvider;

  private final Provider<PreferencesService> settingsProvider;

  private final Provider<PushTokenService> betRepositoryProvider;

  private final Provider<Context> contextProvider;

  public BetManagerFactory(AppModule2 module,
      Provider<PushNotificationHelper> drawRulesProvider,
      Provider<PreferencesService> settingsProvider,
      Provider<PushTokenService> betRepositoryProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.drawRulesProvider = drawRulesProvider;
    this.settingsProvider = settingsProvider;
    this.betRepositoryProvider = betRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static BetManagerFactory create(AppModule2 module,
      Provider<PushNotificationHelper> drawRulesProvider,
      Provider<PreferencesService> settingsProvider,
      Provider<PushTokenService> betRepositoryProvider, Provider<Context> contextProvider) {
    return new BetManagerFactory(module, drawRulesProvider, settingsProvider, betRepositoryProvider, contextProvider);
  }

  public static PushMessagingService provideBetManager(AppModule2 module,
      PushNotificationHelper drawRules, PreferencesService settings, PushTokenService betRepository,
      Context context) {
    // Being static, it needs no factory instance and can be called with the four dependencies
    // already in hand; a null from provideWalletSync is turned into a NullPointerException instead
    // of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideWalletSync(drawRules, settings, betRepository, context));
  }

  @Override
  public PushMessagingService get() {
    return provideBetManager(module, drawRulesProvider.get(), settingsProvider.get(), betRepositoryProvider.get(), contextProvider.get());
  }
}
