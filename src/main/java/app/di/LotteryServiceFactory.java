/*
 * Produces an InstallationService from ServiceModule.provideCacheDataSource, passing it a
 * RestClient, a PreferencesService and a LocationService. It draws on ServiceModule, not
 * AppModule2. Providers are resolved only when get() runs, and the static provide takes ready
 * instances.
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import app.network.RestClient;
import app.services.InstallationService;
import app.services.LocationService;
import preferences.PreferencesService;

import javax.inject.Provider;

public final class LotteryServiceFactory implements DaggerFactory<InstallationService> {
    private final ServiceModule module;

    private final Provider<RestClient> gameProvider;

    private final Provider<PreferencesService> configProvider;

    private final Provider<LocationService> storeProvider;

    public LotteryServiceFactory(ServiceModule module, Provider<RestClient> gameProvider,
                                 Provider<PreferencesService> configProvider,
                                 Provider<LocationService> storeProvider) {
        this.module = module;
        this.gameProvider = gameProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
    }

    public static LotteryServiceFactory create(ServiceModule module,
                                               Provider<RestClient> gameProvider,
                                               Provider<PreferencesService> configProvider,
                                               Provider<LocationService> storeProvider) {
        return new LotteryServiceFactory(module, gameProvider, configProvider, storeProvider);
    }

    /**
     * The argument order is client, preferences, location service, the same order
     * PaymentServiceFactory and ResultServiceFactory use.
     */
    public static InstallationService provide(ServiceModule module, RestClient game, PreferencesService config, LocationService store) {
        return DaggerChecks.checkNotNull(module.provideCacheDataSource(game, config, store));
    }

    @Override
    public InstallationService get() {
        // gameProvider is resolved first, so any work done in building the RestClient happens
        // before the PreferencesService is fetched.
        return provide(module, gameProvider.get(), configProvider.get(), storeProvider.get());
    }
}
