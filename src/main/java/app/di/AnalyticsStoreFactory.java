/*
 * Supplies a FirebaseTracker by delegating to ServiceModule.provideImageLoader() on every request.
 * The static provide lets callers get one without building a factory.
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import analytics.FirebaseTracker;

public final class AnalyticsStoreFactory implements DaggerFactory<FirebaseTracker> {
    private final ServiceModule module;

    public AnalyticsStoreFactory(ServiceModule module) {
        this.module = module;
    }

    public static AnalyticsStoreFactory create(ServiceModule module) {
        return new AnalyticsStoreFactory(module);
    }

    public static FirebaseTracker provide(ServiceModule module) {
        return DaggerChecks.checkNotNull(module.provideImageLoader());
    }

    /**
     * Nothing is cached, so each call reaches the module again.
     */
    @Override
    public FirebaseTracker get() {
        return provide(module);
    }
}
