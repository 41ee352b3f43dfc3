/*
 * Supplies a PushNotificationHelper from AppModule2.provideScheduler(), which takes no inputs.
 * This factory does no members injection on the result, so filling its @Inject fields takes a
 * separate call, such as AppComponent's injectPushNotificationHelper.
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import app.notification.PushNotificationHelper;

public final class UserSessionFactory implements DaggerFactory<PushNotificationHelper> {
    private final AppModule2 module;

    public UserSessionFactory(AppModule2 module) {
        this.module = module;
    }

    public static UserSessionFactory create(AppModule2 module) {
        return new UserSessionFactory(module);
    }

    public static PushNotificationHelper provide(AppModule2 module) {
        return DaggerChecks.checkNotNull(module.provideScheduler());
    }

    @Override
    public PushNotificationHelper get() {
        return provide(module);
    }
}
