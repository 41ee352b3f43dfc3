/*
 * Supplies a Context to the dependency graph by calling DefaultApplicationModule.provideContext,
 * either from a factory built by create() around one module or from the static proxy given a
 * module each time.
 */
package com.obrelia.util.dagger;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DefaultApplicationModule_ProvideContextFactory implements Provider<Context> {
  private final DefaultApplicationModule module;

  public DefaultApplicationModule_ProvideContextFactory(DefaultApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Nothing is cached, so repeated get() calls reach the module every time.
    return Preconditions.c(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DefaultApplicationModule_ProvideContextFactory create(DefaultApplicationModule module) {
    return new DefaultApplicationModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(DefaultApplicationModule instance) {
    return Preconditions.c(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
