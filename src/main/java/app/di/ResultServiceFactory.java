/*
 * Produces a KycUploadService through AppModule2.provideHistoryService, handing it a RestClient, a
 * PreferencesService and a LocationService. The dependencies stay behind providers until get()
 * runs. The static provide is there for callers that already have them, and the factory keeps no
 * result between calls.
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import app.kyc.KycUploadService;
import app.network.RestClient;
import app.services.LocationService;
import preferences.PreferencesService;

import javax.inject.Provider;

public final class ResultServiceFactory implements DaggerFactory<KycUploadService> {
    private final AppModule2 module;

    private final Provider<RestClient> gameProvider;

    private final Provider<PreferencesService> configProvider;

    private final Provider<LocationService> storeProvider;

    public ResultServiceFactory(AppModule2 module, Provider<RestClient> gameProvider,
                                Provider<PreferencesService> configProvider,
                                Provider<LocationService> storeProvider) {
        this.module = module;
        this.gameProvider = gameProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
    }

    public static ResultServiceFactory create(AppModule2 module,
                                              Provider<RestClient> gameProvider,
                                              Provider<PreferencesService> configProvider,
                                              Provider<LocationService> storeProvider) {
        return new ResultServiceFactory(module, gameProvider, configProvider, storeProvider);
    }

    /**
     * Arguments reach provideHistoryService in the same order get() resolves them: client,
     * preferences, location service.
     */
    public static KycUploadService provide(AppModule2 module, RestClient game, PreferencesService config, LocationService store) {
        return DaggerChecks.checkNotNull(module.provideHistoryService(game, config, store));
    }

    @Override
    public KycUploadService get() {
        // A new provideHistoryService call happens on each get(); the providers themselves decide
        // whether their instances are shared.
        return provide(module, gameProvider.get(), configProvider.get(), storeProvider.get());
    }
}
