/*
 * Supplies the Application to the dependency graph by delegating to
 * DefaultApplicationModule.provideApplication. It can do this through an instance that holds the
 * module, or through a static helper that takes a module on each call.
 */
package com.obrelia.util.dagger;

import android.app.Application;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DefaultApplicationModule_ProvideApplicationFactory implements Provider<Application> {
  private final DefaultApplicationModule module;

  public DefaultApplicationModule_ProvideApplicationFactory(DefaultApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // Calls the module on each get(), and this class keeps no copy of the result.
    return Preconditions.c(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DefaultApplicationModule_ProvideApplicationFactory create(DefaultApplicationModule module) {
    return new DefaultApplicationModule_ProvideApplicationFactory(module);
  }

  public static Application proxyProvideApplication(DefaultApplicationModule instance) {
    return Preconditions.c(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
