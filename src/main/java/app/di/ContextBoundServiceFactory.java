/*
 * Builds a UrlIntentFactory through AppModule2.provideResultsStore from a Context, a
 * JuegosService, an EndPointConfigService and a NewsService. The four providers stay unresolved
 * until get(), which opens them and passes the instances to the static provide. Nothing is cached
 * between calls.
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import android.content.Context;
import app.services.EndPointConfigService;
import app.services.JuegosService;
import app.services.NewsService;
import app.services.UrlIntentFactory;

import javax.inject.Provider;

public final class ContextBoundServiceFactory implements DaggerFactory<UrlIntentFactory> {
    private final AppModule2 module;

    private final Provider<Context> contextProvider;

    /**
     * firstProvider, secondProvider and thirdProvider supply JuegosService, EndPointConfigService
     * and NewsService in turn. provideResultsStore takes them in that sequence, after the Context.
     */
    private final Provider<JuegosService> firstProvider;

    private final Provider<EndPointConfigService> secondProvider;

    private final Provider<NewsService> thirdProvider;

    public ContextBoundServiceFactory(AppModule2 module, Provider<Context> contextProvider,
                                      Provider<JuegosService> firstProvider,
                                      Provider<EndPointConfigService> secondProvider,
                                      Provider<NewsService> thirdProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static ContextBoundServiceFactory create(AppModule2 module,
                                                    Provider<Context> contextProvider,
                                                    Provider<JuegosService> firstProvider,
                                                    Provider<EndPointConfigService> secondProvider,
                                                    Provider<NewsService> thirdProvider) {
        return new ContextBoundServiceFactory(module, contextProvider, firstProvider, secondProvider, thirdProvider);
    }

    public static UrlIntentFactory provide(AppModule2 module, Context context, JuegosService server, EndPointConfigService lottery, NewsService settings) {
        return DaggerChecks.checkNotNull(module.provideResultsStore(context, server, lottery, settings));
    }

    @Override
    public UrlIntentFactory get() {
        // Resolution runs left to right, so the Context provider is asked before the three service
        // providers.
        return provide(module, contextProvider.get(), firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
