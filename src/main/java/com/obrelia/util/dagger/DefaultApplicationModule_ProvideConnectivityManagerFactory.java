/*
 * Hands a ConnectivityManager to the dependency graph. create() wraps a DefaultApplicationModule,
 * and each get() asks that module's provideConnectivityManager again, while
 * proxyProvideConnectivityManager does the same for a module passed per call.
 */
package com.obrelia.util.dagger;

import android.net.ConnectivityManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DefaultApplicationModule_ProvideConnectivityManagerFactory
    implements Provider<ConnectivityManager> {
  private final DefaultApplicationModule module;

  public DefaultApplicationModule_ProvideConnectivityManagerFactory(DefaultApplicationModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityManager get() {
    return Preconditions.c(module.provideConnectivityManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DefaultApplicationModule_ProvideConnectivityManagerFactory create(DefaultApplicationModule module) {
    return new DefaultApplicationModule_ProvideConnectivityManagerFactory(module);
  }

  /**
   * Static path for callers that hold a module but no factory; the result goes through the same
   * Preconditions.c call as get().
   */
  public static ConnectivityManager proxyProvideConnectivityManager(DefaultApplicationModule instance) {
    return Preconditions.c(instance.provideConnectivityManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
