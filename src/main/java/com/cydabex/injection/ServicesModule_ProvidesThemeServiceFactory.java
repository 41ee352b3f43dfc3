/*
 * Supplies a ThemeService from the argument-less ServicesModule.createThemeService, and the module
 * is the only field.
 */
package com.cydabex.injection;

import com.cydabex.services.ThemeService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesThemeServiceFactory implements Provider<ThemeService> {
  private final ServicesModule module;

  public ServicesModule_ProvidesThemeServiceFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public ThemeService get() {
    // There is no caching: every get() calls the module again.
    return provideThemeService(module);
  }

  public static ServicesModule_ProvidesThemeServiceFactory create(ServicesModule module) {
    return new ServicesModule_ProvidesThemeServiceFactory(module);
  }

  /**
   * Throws NullPointerException if createThemeService returns null.
   */
  public static ThemeService provideThemeService(ServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createThemeService());
  }
}
