/*
 * Builds a PreferencesService from ServiceModule.provideAppSettings(Context). It fetches the
 * Context from its provider only when get() runs, so the context binding is resolved per request
 * rather than when the factory is built.
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import android.content.Context;
import preferences.PreferencesService;

import javax.inject.Provider;

public final class AuthRepositoryFactory implements DaggerFactory<PreferencesService> {
    private final ServiceModule module;

    private final Provider<Context> contextProvider;

    public AuthRepositoryFactory(ServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AuthRepositoryFactory create(ServiceModule module,
                                               Provider<Context> contextProvider) {
        return new AuthRepositoryFactory(module, contextProvider);
    }

    public static PreferencesService provide(ServiceModule module, Context context) {
        return DaggerChecks.checkNotNull(module.provideAppSettings(context));
    }

    @Override
    public PreferencesService get() {
        // contextProvider.get() is called on every get(); that binding decides whether the same
        // Context comes back each time.
        return provide(module, contextProvider.get());
    }
}
