/*
 * Supplies an HmsGmsUtils from AppModule.provideGpsChecker(). The module method takes no
 * arguments, so the factory holds only the module and calls it anew on every get().
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import platform.HmsGmsUtils;

public final class PushTokenStoreFactory implements DaggerFactory<HmsGmsUtils> {
    private final AppModule module;

    public PushTokenStoreFactory(AppModule module) {
        this.module = module;
    }

    public static PushTokenStoreFactory create(AppModule module) {
        return new PushTokenStoreFactory(module);
    }

    public static HmsGmsUtils provide(AppModule module) {
        return DaggerChecks.checkNotNull(module.provideGpsChecker());
    }

    @Override
    public HmsGmsUtils get() {
        return provide(module);
    }
}
