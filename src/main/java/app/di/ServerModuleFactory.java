/*
 * Supplies an AdministrationMapFragment from AppModule.provideMapFragment(). There are no inputs
 * to resolve, so get() simply calls the static provide, which asks the module again every time.
 * Nothing here keeps the fragment between calls.
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import app.fragments.AdministrationMapFragment;

public final class ServerModuleFactory implements DaggerFactory<AdministrationMapFragment> {
    private final AppModule module;

    public ServerModuleFactory(AppModule module) {
        this.module = module;
    }

    public static ServerModuleFactory create(AppModule module) {
        return new ServerModuleFactory(module);
    }

    public static AdministrationMapFragment provide(AppModule module) {
        return DaggerChecks.checkNotNull(module.provideMapFragment());
    }

    @Override
    public AdministrationMapFragment get() {
        return provide(module);
    }
}
