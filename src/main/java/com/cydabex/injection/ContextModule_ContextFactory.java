/*
 * Exposes the Context stored in a ContextModule to the graph. get calls getContext through the
 * static proxy, which throws a NullPointerException if the module holds null.
 */
package com.cydabex.injection;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextModule_ContextFactory implements Provider<Context> {
  private final ContextModule module;

  public ContextModule_ContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyContext(module);
  }

  public static ContextModule_ContextFactory create(ContextModule module) {
    return new ContextModule_ContextFactory(module);
  }

  /**
   * Returns the module's single stored context on every call.
   */
  public static Context proxyContext(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getContext());
  }
}
