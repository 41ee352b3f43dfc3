/*
 * Supplies the app's NotificationManager through the argument-free
 * ServicesModule.createNotificationManager; the factory holds only the module and adds no caching.
 */
package com.cydabex.injection;

import com.cydabex.push.NotificationManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider for the app's own com.cydabex.push.NotificationManager, not the Android platform class
 * with the same simple name.
 */
public final class ServicesModule_ProvidesNotificationManagerFactory
        implements Provider<NotificationManager> {
    /**
     * Only state in the factory; the same module serves every get() call.
     */
    private final ServicesModule module;

    public ServicesModule_ProvidesNotificationManagerFactory(ServicesModule module) {
        this.module = module;
    }

    public static ServicesModule_ProvidesNotificationManagerFactory create(ServicesModule module) {
        return new ServicesModule_ProvidesNotificationManagerFactory(module);
    }

    /**
     * This is the entire construction path for this type: get() forwards here, and the module's
     * result passes through Preconditions.d before being returned.
     */
    public static NotificationManager provideNotificationManager(ServicesModule module) {
        return Preconditions.d(module.createNotificationManager());
    }

    @Override
    public NotificationManager get() {
        return provideNotificationManager(module);
    }
}
