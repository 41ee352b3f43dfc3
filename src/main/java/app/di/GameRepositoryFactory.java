/*
 * Produces a RestClient through AppModule2.provideApiClient, giving it a Context, a
 * PreferencesService, an AllInfoRepository and a LocationService. Several other factories in this
 * package take a Provider<RestClient> as an input. This one holds only providers and resolves all
 * four when get() runs.
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import android.content.Context;
import app.services.AllInfoRepository;
import app.services.LocationService;
import app.network.RestClient;
import preferences.PreferencesService;

import javax.inject.Provider;

public final class GameRepositoryFactory implements DaggerFactory<RestClient> {
    private final AppModule2 module;

    private final Provider<Context> contextProvider;

    private final Provider<PreferencesService> configProvider;

    private final Provider<AllInfoRepository> dataProvider;

    private final Provider<LocationService> storeProvider;

    public GameRepositoryFactory(AppModule2 module, Provider<Context> contextProvider,
                                 Provider<PreferencesService> configProvider,
                                 Provider<AllInfoRepository> dataProvider,
                                 Provider<LocationService> storeProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.dataProvider = dataProvider;
        this.storeProvider = storeProvider;
    }

    public static GameRepositoryFactory create(AppModule2 module,
                                               Provider<Context> contextProvider,
                                               Provider<PreferencesService> configProvider,
                                               Provider<AllInfoRepository> dataProvider,
                                               Provider<LocationService> storeProvider) {
        return new GameRepositoryFactory(module, contextProvider, configProvider, dataProvider, storeProvider);
    }

    /**
     * The parameter order is Context, PreferencesService, AllInfoRepository, LocationService, the
     * same order get() resolves its providers in.
     */
    public static RestClient provide(AppModule2 module, Context context, PreferencesService config, AllInfoRepository data, LocationService store) {
        return DaggerChecks.checkNotNull(module.provideApiClient(context, config, data, store));
    }

    @Override
    public RestClient get() {
        // Each call reaches provideApiClient again. If one shared client is required, the reuse
        // must come from the module method or the component's scoping.
        return provide(module, contextProvider.get(), configProvider.get(), dataProvider.get(), storeProvider.get());
    }
}
