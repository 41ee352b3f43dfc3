/*
 * Supplies a GeoGatingService by calling AppModule2.provideNotificationService with a RestClient,
 * a PreferencesService and a LocationService. The providers are kept as given and opened on each
 * get(), so every request makes a new module call.
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import app.network.RestClient;
import app.services.GeoGatingService;
import app.services.LocationService;
import preferences.PreferencesService;

import javax.inject.Provider;

public final class PaymentServiceFactory implements DaggerFactory<GeoGatingService> {
    private final AppModule2 module;

    /**
     * The three provider fields feed provideNotificationService in declaration order: gameProvider
     * gives the RestClient, configProvider the PreferencesService and storeProvider the
     * LocationService.
     */
    private final Provider<RestClient> gameProvider;

    private final Provider<PreferencesService> configProvider;

    private final Provider<LocationService> storeProvider;

    public PaymentServiceFactory(AppModule2 module, Provider<RestClient> gameProvider,
                                 Provider<PreferencesService> configProvider,
                                 Provider<LocationService> storeProvider) {
        this.module = module;
        this.gameProvider = gameProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
    }

    public static PaymentServiceFactory create(AppModule2 module,
                                               Provider<RestClient> gameProvider,
                                               Provider<PreferencesService> configProvider,
                                               Provider<LocationService> storeProvider) {
        return new PaymentServiceFactory(module, gameProvider, configProvider, storeProvider);
    }

    public static GeoGatingService provide(AppModule2 module, RestClient game, PreferencesService config, LocationService store) {
        return DaggerChecks.checkNotNull(module.provideNotificationService(game, config, store));
    }

    @Override
    public GeoGatingService get() {
        // Left-to-right evaluation fetches the RestClient, then the preferences, then the location
        // service, before the module is called.
        return provide(module, gameProvider.get(), configProvider.get(), storeProvider.get());
    }
}
