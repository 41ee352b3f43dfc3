/*
 * Supplies a JuegosService from AppModule2.provideSettings(), which needs no dependencies.
 * ContextBoundServiceFactory takes a Provider<JuegosService> as one of its inputs.
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import app.services.JuegosService;

public final class PreferencesFactory implements DaggerFactory<JuegosService> {
    private final AppModule2 module;

    public PreferencesFactory(AppModule2 module) {
        this.module = module;
    }

    public static PreferencesFactory create(AppModule2 module) {
        return new PreferencesFactory(module);
    }

    public static JuegosService provide(AppModule2 module) {
        return DaggerChecks.checkNotNull(module.provideSettings());
    }

    /**
     * No instance is kept; each get() calls the module.
     */
    @Override
    public JuegosService get() {
        return provide(module);
    }
}
