/*
 * Produces a NewsService by calling AppModule2.provideLotteryService with a PreferencesService, a
 * RestClient and a LocationService. The three providers are opened only inside get(), and the
 * static provide serves callers that already have the instances.
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import app.network.RestClient;
import app.services.LocationService;
import app.services.NewsService;
import preferences.PreferencesService;

import javax.inject.Provider;

public final class DrawServiceFactory implements DaggerFactory<NewsService> {
    private final AppModule2 module;

    private final Provider<PreferencesService> configProvider;

    private final Provider<RestClient> gameProvider;

    private final Provider<LocationService> storeProvider;

    public DrawServiceFactory(AppModule2 module, Provider<PreferencesService> configProvider,
                              Provider<RestClient> gameProvider,
                              Provider<LocationService> storeProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.gameProvider = gameProvider;
        this.storeProvider = storeProvider;
    }

    public static DrawServiceFactory create(AppModule2 module,
                                            Provider<PreferencesService> configProvider,
                                            Provider<RestClient> gameProvider,
                                            Provider<LocationService> storeProvider) {
        return new DrawServiceFactory(module, configProvider, gameProvider, storeProvider);
    }

    /**
     * Arguments go to provideLotteryService as preferences, client, location service.
     * LotteryServiceFactory and PaymentServiceFactory instead pass the client first.
     */
    public static NewsService provide(AppModule2 module, PreferencesService config, RestClient game, LocationService store) {
        return DaggerChecks.checkNotNull(module.provideLotteryService(config, game, store));
    }

    @Override
    public NewsService get() {
        // configProvider is resolved before gameProvider, so the PreferencesService exists before
        // the RestClient is requested.
        return provide(module, configProvider.get(), gameProvider.get(), storeProvider.get());
    }
}
