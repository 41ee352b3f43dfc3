/*
 * Supplies an EventDispatcher from AppModule2.provideRandom(), a method with no arguments. The
 * factory stores only the module and keeps no instance between get() calls.
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import app.notification.EventDispatcher;

public final class SettingsStoreFactory implements DaggerFactory<EventDispatcher> {
    private final AppModule2 module;

    public SettingsStoreFactory(AppModule2 module) {
        this.module = module;
    }

    public static SettingsStoreFactory create(AppModule2 module) {
        return new SettingsStoreFactory(module);
    }

    public static EventDispatcher provide(AppModule2 module) {
        return DaggerChecks.checkNotNull(module.provideRandom());
    }

    @Override
    public EventDispatcher get() {
        return provide(module);
    }
}
