/*
 * Supplies SharedPreferences to the dependency graph from
 * DefaultApplicationModule.provideSharedPrefs. The instance get() uses the module held since
 * construction, while the static proxy accepts one per call.
 */
package com.obrelia.util.dagger;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DefaultApplicationModule_ProvideSharedPrefsFactory
    implements Provider<SharedPreferences> {
  private final DefaultApplicationModule module;

  public DefaultApplicationModule_ProvideSharedPrefsFactory(DefaultApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached here; each get() asks the module, which decides whether the same
    // preferences object comes back.
    return Preconditions.c(module.provideSharedPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DefaultApplicationModule_ProvideSharedPrefsFactory create(DefaultApplicationModule module) {
    return new DefaultApplicationModule_ProvideSharedPrefsFactory(module);
  }

  public static SharedPreferences proxyProvideSharedPrefs(DefaultApplicationModule instance) {
    return Preconditions.c(instance.provideSharedPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
