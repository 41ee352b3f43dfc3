/*
 * Supplies a TokenProvider from AppModule.provideCacheService(). That method takes no
 * dependencies, so this factory needs only the module and calls it afresh on each get().
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import app.notification.TokenProvider;

public final class DeviceInfoFactory implements DaggerFactory<TokenProvider> {
    private final AppModule module;

    public DeviceInfoFactory(AppModule module) {
        this.module = module;
    }

    public static DeviceInfoFactory create(AppModule module) {
        return new DeviceInfoFactory(module);
    }

    public static TokenProvider provide(AppModule module) {
        return DaggerChecks.checkNotNull(module.provideCacheService());
    }

    @Override
    public TokenProvider get() {
        return provide(module);
    }
}
