package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.services.ThemeService;

/**
 * Supplies ThemeService from the module alone, with no other dependencies.
 */
public final class NotificationStoreFactory implements Factory<ThemeService> {
  private final AppModule2 module;

  public NotificationStoreFactory(AppModule2 module) {
    this.module = module;
  }

  public static NotificationStoreFactory create(AppModule2 module) {
    return new NotificationStoreFactory(module);
  }

  public static ThemeService provideNotificationStore(AppModule2 module) {
    // The ThemeService comes from module.provideClock, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideClock());
  }

  @Override
  public ThemeService get() {
    return provideNotificationStore(module);
  }
}
