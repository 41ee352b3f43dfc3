/*
 * Supplies an EndPointConfigService by combining an AppModule2 with providers for a Context, a
 * PreferencesService and an AllInfoRepository. get() reads them in that order and passes them
 * through provideLocalStore to AppModule2.provideUserService, whose result must be non-null.
 * EndPointConfigService is one of the inputs that ServiceModule's provideLoginService and
 * provideRegistrationService take.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.services.AllInfoRepository;
import app.services.EndPointConfigService;

import javax.inject.Provider;

import preferences.PreferencesService;

public final class LocalStoreFactory implements Factory<EndPointConfigService> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesService> settingsProvider;

  private final Provider<AllInfoRepository> configProvider;

  public LocalStoreFactory(AppModule2 module, Provider<Context> contextProvider,
      Provider<PreferencesService> settingsProvider,
      Provider<AllInfoRepository> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static LocalStoreFactory create(AppModule2 module, Provider<Context> contextProvider,
      Provider<PreferencesService> settingsProvider,
      Provider<AllInfoRepository> configProvider) {
    return new LocalStoreFactory(module, contextProvider, settingsProvider, configProvider);
  }

  public static EndPointConfigService provideLocalStore(AppModule2 instance, Context context,
      PreferencesService settings, AllInfoRepository config) {
    // checkNotNullFromProvides throws a NullPointerException on a null result; nothing is cached,
    // so each call reaches the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideUserService(context, settings, config));
  }

  @Override
  public EndPointConfigService get() {
    return provideLocalStore(module, contextProvider.get(), settingsProvider.get(), configProvider.get());
  }
}
