/*
 * Builds a MessageSelector through AppModule2.provideDeviceInfo from a Context and a
 * PreferencesService. Both are held as providers and opened only inside get().
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import android.content.Context;
import app.services.MessageSelector;
import preferences.PreferencesService;

import javax.inject.Provider;

public final class NotificationServiceFactory implements DaggerFactory<MessageSelector> {
    private final AppModule2 module;

    private final Provider<Context> contextProvider;

    private final Provider<PreferencesService> configProvider;

    public NotificationServiceFactory(AppModule2 module, Provider<Context> contextProvider,
                                      Provider<PreferencesService> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static NotificationServiceFactory create(AppModule2 module,
                                                    Provider<Context> contextProvider,
                                                    Provider<PreferencesService> configProvider) {
        return new NotificationServiceFactory(module, contextProvider, configProvider);
    }

    /**
     * Static entry for callers that already hold a Context and a PreferencesService; it skips the
     * providers and goes straight to the module.
     */
    public static MessageSelector provide(AppModule2 module, Context context, PreferencesService config) {
        return DaggerChecks.checkNotNull(module.provideDeviceInfo(context, config));
    }

    @Override
    public MessageSelector get() {
        // The Context is fetched before the preferences. Nothing is stored, so every call builds
        // through the module again.
        return provide(module, contextProvider.get(), configProvider.get());
    }
}
