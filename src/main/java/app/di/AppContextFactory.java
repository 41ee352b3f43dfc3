/*
 * Supplies the Context held by AppContextModule through its unqualified context() method, not the
 * @ForApplication one. Unlike the other factories here, its static method is named context rather
 * than provide.
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import android.content.Context;

public final class AppContextFactory implements DaggerFactory<Context> {
    private final AppContextModule module;

    public AppContextFactory(AppContextModule module) {
        this.module = module;
    }

    public static Context context(AppContextModule instance) {
        return DaggerChecks.checkNotNull(instance.context());
    }

    public static AppContextFactory create(AppContextModule module) {
        return new AppContextFactory(module);
    }

    @Override
    public Context get() {
        return context(module);
    }
}
