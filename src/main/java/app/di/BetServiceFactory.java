/*
 * Produces a FormatterService through AppModule2.provideFormatter, feeding it a RestClient, an
 * EndpointResourceAdapter and a LocationService drawn from three providers. The providers are
 * stored unopened; get() opens each one and hands the instances to the static provide. Callers
 * that already hold the instances can call provide directly.
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import app.network.RestClient;
import app.services.EndpointResourceAdapter;
import app.services.FormatterService;
import app.services.LocationService;

import javax.inject.Provider;

public final class BetServiceFactory implements DaggerFactory<FormatterService> {
    private final AppModule2 module;

    private final Provider<RestClient> gameProvider;

    private final Provider<EndpointResourceAdapter> optionsProvider;

    private final Provider<LocationService> storeProvider;

    public BetServiceFactory(AppModule2 module, Provider<RestClient> gameProvider,
                             Provider<EndpointResourceAdapter> optionsProvider,
                             Provider<LocationService> storeProvider) {
        this.module = module;
        this.gameProvider = gameProvider;
        this.optionsProvider = optionsProvider;
        this.storeProvider = storeProvider;
    }

    public static BetServiceFactory create(AppModule2 module,
                                           Provider<RestClient> gameProvider,
                                           Provider<EndpointResourceAdapter> optionsProvider,
                                           Provider<LocationService> storeProvider) {
        return new BetServiceFactory(module, gameProvider, optionsProvider, storeProvider);
    }

    /**
     * Arguments go to provideFormatter in the order RestClient, EndpointResourceAdapter,
     * LocationService.
     */
    public static FormatterService provide(AppModule2 module, RestClient game, EndpointResourceAdapter options, LocationService store) {
        return DaggerChecks.checkNotNull(module.provideFormatter(game, options, store));
    }

    @Override
    public FormatterService get() {
        // Java evaluates these arguments left to right, so the RestClient is obtained first and
        // the LocationService last. Reorder them only if no provider relies on another having run.
        return provide(module, gameProvider.get(), optionsProvider.get(), storeProvider.get());
    }
}
