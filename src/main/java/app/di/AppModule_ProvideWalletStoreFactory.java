/*
 * Supplies RatingPrompter through AppModule2.store, passing Context, PreferencesService and
 * AnalyticsService in that order. get reads the three providers and calls proxyProvide, which runs
 * store and passes its result through ProvisionChecks.checkProvided, so every call constructs a
 * new RatingPrompter.
 */
package app.di;

import android.content.Context;

import provision.InstanceFactory;
import provision.ProvisionChecks;
import analytics.AnalyticsService;
import app.services.RatingPrompter;
import preferences.PreferencesService;

import javax.inject.Provider;

public final class AppModule_ProvideWalletStoreFactory implements InstanceFactory<RatingPrompter> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  /**
   * Holds the PreferencesService that goes in as store's second argument.
   */
  private final Provider<PreferencesService> keyProvider;

  /**
   * Holds the AnalyticsService that goes in as store's third argument.
   */
  private final Provider<AnalyticsService> bindingProvider;

  public AppModule_ProvideWalletStoreFactory(AppModule2 module,
      Provider<Context> contextProvider, Provider<PreferencesService> keyProvider,
      Provider<AnalyticsService> bindingProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.keyProvider = keyProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public RatingPrompter get() {
    return proxyProvide(module, contextProvider.get(), keyProvider.get(), bindingProvider.get());
  }

  public static AppModule_ProvideWalletStoreFactory create(AppModule2 module,
      Provider<Context> contextProvider, Provider<PreferencesService> keyProvider,
      Provider<AnalyticsService> bindingProvider) {
    return new AppModule_ProvideWalletStoreFactory(module, contextProvider, keyProvider, bindingProvider);
  }

  public static RatingPrompter proxyProvide(AppModule2 instance, Context context,
      PreferencesService key, AnalyticsService binding) {
    return ProvisionChecks.checkProvided(instance.store(context, key, binding));
  }
}
