/*
 * Supplies a NotificationManager to the dependency graph by delegating to
 * DefaultApplicationModule.provideNotificationManager. get() uses the module bound at construction
 * or by create(), and the static proxy uses a module passed by the caller.
 */
package com.obrelia.util.dagger;

import android.app.NotificationManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DefaultApplicationModule_ProvideNotificationManagerFactory
    implements Provider<NotificationManager> {
  private final DefaultApplicationModule module;

  public DefaultApplicationModule_ProvideNotificationManagerFactory(DefaultApplicationModule module) {
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    return Preconditions.c(module.provideNotificationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DefaultApplicationModule_ProvideNotificationManagerFactory create(DefaultApplicationModule module) {
    return new DefaultApplicationModule_ProvideNotificationManagerFactory(module);
  }

  /**
   * Takes the module as an argument, so it needs no factory instance, and runs the same steps
   * get() runs on the given module.
   */
  public static NotificationManager proxyProvideNotificationManager(DefaultApplicationModule instance) {
    return Preconditions.c(instance.provideNotificationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
