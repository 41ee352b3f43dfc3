/*
 * Supplies a WifiManager to the dependency graph by calling
 * DefaultApplicationModule.provideWifiManager, either from a factory instance bound to one module
 * or from the static proxy that receives the module as an argument.
 */
package com.obrelia.util.dagger;

import android.net.wifi.WifiManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DefaultApplicationModule_ProvideWifiManagerFactory
    implements Provider<WifiManager> {
  /**
   * Set once in the constructor and never reassigned, so every get() asks the same module.
   */
  private final DefaultApplicationModule module;

  public DefaultApplicationModule_ProvideWifiManagerFactory(DefaultApplicationModule module) {
    this.module = module;
  }

  @Override
  public WifiManager get() {
    return Preconditions.c(module.provideWifiManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DefaultApplicationModule_ProvideWifiManagerFactory create(DefaultApplicationModule module) {
    return new DefaultApplicationModule_ProvideWifiManagerFactory(module);
  }

  public static WifiManager proxyProvideWifiManager(DefaultApplicationModule instance) {
    return Preconditions.c(instance.provideWifiManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
