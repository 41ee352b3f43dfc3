/*
 * Produces a BaseGpsLocator from AppModule.provideUserRepository, given a Context, a
 * PreferencesService and a UserService. It is the only factory here built on AppModule that needs
 * providers; the others on that module call methods with no arguments. All three inputs are
 * resolved on each get().
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import android.content.Context;
import app.services.BaseGpsLocator;
import app.services.UserService;
import preferences.PreferencesService;

import javax.inject.Provider;

public final class TicketRepositoryFactory implements DaggerFactory<BaseGpsLocator> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<PreferencesService> configProvider;

    /**
     * repositoryProvider yields the UserService, the third argument to provideUserRepository.
     */
    private final Provider<UserService> repositoryProvider;

    public TicketRepositoryFactory(AppModule module, Provider<Context> contextProvider,
                                   Provider<PreferencesService> configProvider,
                                   Provider<UserService> repositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static TicketRepositoryFactory create(AppModule module,
                                                 Provider<Context> contextProvider,
                                                 Provider<PreferencesService> configProvider,
                                                 Provider<UserService> repositoryProvider) {
        return new TicketRepositoryFactory(module, contextProvider, configProvider, repositoryProvider);
    }

    public static BaseGpsLocator provide(AppModule module, Context context, PreferencesService config, UserService repository) {
        return DaggerChecks.checkNotNull(module.provideUserRepository(context, config, repository));
    }

    @Override
    public BaseGpsLocator get() {
        // Providers resolve left to right: Context, then PreferencesService, then UserService. The
        // module runs only after all three return.
        return provide(module, contextProvider.get(), configProvider.get(), repositoryProvider.get());
    }
}
