/*
 * Supplies a GroupsService by calling AppModule2.provideLoginService with six dependencies: a
 * Context, TicketService, RestClient, PreferencesService, AnalyticsService and LocationService.
 * Each dependency is held as a Provider and resolved only inside get(), which then delegates to
 * the static provide. No instance is kept, so every get() asks the module again. Any reuse of
 * instances comes from the module method or the component's scoping, not from this class.
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import android.content.Context;
import analytics.AnalyticsService;
import app.network.RestClient;
import app.services.LocationService;
import app.services.GroupsService;
import app.services.TicketService;
import preferences.PreferencesService;

import javax.inject.Provider;

public final class CheckoutServiceFactory implements DaggerFactory<GroupsService> {
    private final AppModule2 module;

    private final Provider<Context> contextProvider;

    private final Provider<TicketService> firstProvider;

    private final Provider<RestClient> gameProvider;

    private final Provider<PreferencesService> configProvider;

    private final Provider<AnalyticsService> cacheProvider;

    private final Provider<LocationService> storeProvider;

    public CheckoutServiceFactory(AppModule2 module, Provider<Context> contextProvider,
                                  Provider<TicketService> firstProvider,
                                  Provider<RestClient> gameProvider,
                                  Provider<PreferencesService> configProvider,
                                  Provider<AnalyticsService> cacheProvider,
                                  Provider<LocationService> storeProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.gameProvider = gameProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
        this.storeProvider = storeProvider;
    }

    public static CheckoutServiceFactory create(AppModule2 module,
                                                Provider<Context> contextProvider,
                                                Provider<TicketService> firstProvider,
                                                Provider<RestClient> gameProvider,
                                                Provider<PreferencesService> configProvider,
                                                Provider<AnalyticsService> cacheProvider,
                                                Provider<LocationService> storeProvider) {
        return new CheckoutServiceFactory(module, contextProvider, firstProvider, gameProvider, configProvider, cacheProvider, storeProvider);
    }

    /**
     * Parameters map one-to-one, in this order, onto provideLoginService. The provider fields use
     * other names: firstProvider gives the TicketService, gameProvider the RestClient,
     * configProvider the PreferencesService, cacheProvider the AnalyticsService and storeProvider
     * the LocationService.
     */
    public static GroupsService provide(AppModule2 module, Context context, TicketService lottery, RestClient server, PreferencesService config, AnalyticsService analytics, LocationService store) {
        return DaggerChecks.checkNotNull(module.provideLoginService(context, lottery, server, config, analytics, store));
    }

    @Override
    public GroupsService get() {
        // Providers are called left to right: Context, TicketService, RestClient,
        // PreferencesService, AnalyticsService, LocationService. An exception from any of them
        // stops the chain before the module is reached.
        return provide(module, contextProvider.get(), firstProvider.get(), gameProvider.get(), configProvider.get(), cacheProvider.get(), storeProvider.get());
    }
}
