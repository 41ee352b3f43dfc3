/*
 * Produces a LocationService through AppModule2.provideConfig, from a Context, a
 * PreferencesService and an EndPointConfigService. Seven other factories in this package take a
 * Provider<LocationService>, including GameRepositoryFactory, which builds the RestClient.
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import android.content.Context;
import app.services.EndPointConfigService;
import app.services.LocationService;
import preferences.PreferencesService;

import javax.inject.Provider;

public final class WalletStoreFactory implements DaggerFactory<LocationService> {
    private final AppModule2 module;

    private final Provider<Context> contextProvider;

    private final Provider<PreferencesService> configProvider;

    /**
     * apiProvider supplies the EndPointConfigService, the last argument to provideConfig.
     */
    private final Provider<EndPointConfigService> apiProvider;

    public WalletStoreFactory(AppModule2 module, Provider<Context> contextProvider,
                              Provider<PreferencesService> configProvider,
                              Provider<EndPointConfigService> apiProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.apiProvider = apiProvider;
    }

    public static WalletStoreFactory create(AppModule2 module,
                                            Provider<Context> contextProvider,
                                            Provider<PreferencesService> configProvider,
                                            Provider<EndPointConfigService> apiProvider) {
        return new WalletStoreFactory(module, contextProvider, configProvider, apiProvider);
    }

    public static LocationService provide(AppModule2 module, Context context, PreferencesService config, EndPointConfigService api) {
        return DaggerChecks.checkNotNull(module.provideConfig(context, config, api));
    }

    @Override
    public LocationService get() {
        // The Context, preferences and endpoint config are fetched in that order on each call.
        // Nothing is cached, so any sharing of one LocationService depends on the module or on
        // component scoping.
        return provide(module, contextProvider.get(), configProvider.get(), apiProvider.get());
    }
}
