/*
 * Supplies a CacheDisclosuresService by combining an AppModule2 with providers for a
 * PreferencesService, a Context and an AllInfoRepository. get() reads the three providers in that
 * order and hands the values to provideDisclosureStore, which delegates to
 * AppModule2.provideBillingClient and refuses a null result. The factory holds no built object, so
 * repeated get() calls each go back to the providers and the module.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.services.AllInfoRepository;
import app.services.CacheDisclosuresService;

import javax.inject.Provider;

import preferences.PreferencesService;

public final class DisclosureStoreFactory implements Factory<CacheDisclosuresService> {
    private final AppModule2 module;

    private final Provider<PreferencesService> settingsProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AllInfoRepository> configProvider;

    public DisclosureStoreFactory(AppModule2 module,
                                  Provider<PreferencesService> settingsProvider,
                                  Provider<Context> contextProvider, Provider<AllInfoRepository> configProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static DisclosureStoreFactory create(AppModule2 module,
                                                Provider<PreferencesService> settingsProvider,
                                                Provider<Context> contextProvider,
                                                Provider<AllInfoRepository> configProvider) {
        return new DisclosureStoreFactory(module, settingsProvider, contextProvider, configProvider);
    }

    public static CacheDisclosuresService provideDisclosureStore(AppModule2 module,
                                                                 PreferencesService settings,
                                                                 Context context,
                                                                 AllInfoRepository config) {
        // Passes settings, context and config unchanged and in order; if provideBillingClient
        // returns null, checkNotNullFromProvides throws a NullPointerException, so callers of this
        // static form or of get() never see null.
        return Preconditions.checkNotNullFromProvides(module.provideBillingClient(settings, context, config));
    }

    @Override
    public CacheDisclosuresService get() {
        return provideDisclosureStore(module, settingsProvider.get(), contextProvider.get(), configProvider.get());
    }
}
