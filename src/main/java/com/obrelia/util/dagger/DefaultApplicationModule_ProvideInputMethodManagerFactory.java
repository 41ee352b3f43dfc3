/*
 * Supplies an InputMethodManager to the dependency graph by delegating to
 * DefaultApplicationModule.provideInputMethodManager. create() and the constructor both bind one
 * module for get(), and the static proxy serves callers that pass the module themselves.
 */
package com.obrelia.util.dagger;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DefaultApplicationModule_ProvideInputMethodManagerFactory
    implements Provider<InputMethodManager> {
  /**
   * Fixed at construction and shared by all get() calls; the factory holds no other state.
   */
  private final DefaultApplicationModule module;

  public DefaultApplicationModule_ProvideInputMethodManagerFactory(DefaultApplicationModule module) {
    this.module = module;
  }

  @Override
  public InputMethodManager get() {
    return Preconditions.c(module.provideInputMethodManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DefaultApplicationModule_ProvideInputMethodManagerFactory create(DefaultApplicationModule module) {
    return new DefaultApplicationModule_ProvideInputMethodManagerFactory(module);
  }

  public static InputMethodManager proxyProvideInputMethodManager(DefaultApplicationModule instance) {
    return Preconditions.c(instance.provideInputMethodManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
