/*
 * Supplies an EventHandler to the dependency graph from
 * DefaultApplicationModule.provideNavigationManager, so the bound type is EventHandler even though
 * the module method is named for navigation.
 */
package com.obrelia.util.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DefaultApplicationModule_ProvideNavigationManagerFactory
    implements Provider<EventHandler> {
  private final DefaultApplicationModule module;

  public DefaultApplicationModule_ProvideNavigationManagerFactory(DefaultApplicationModule module) {
    this.module = module;
  }

  @Override
  public EventHandler get() {
    // Delegates on every call and passes on whichever EventHandler the module returns, without
    // storing it.
    return Preconditions.c(module.provideNavigationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DefaultApplicationModule_ProvideNavigationManagerFactory create(DefaultApplicationModule module) {
    return new DefaultApplicationModule_ProvideNavigationManagerFactory(module);
  }

  public static EventHandler proxyProvideNavigationManager(DefaultApplicationModule instance) {
    return Preconditions.c(instance.provideNavigationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
