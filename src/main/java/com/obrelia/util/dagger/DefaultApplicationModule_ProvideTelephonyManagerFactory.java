/*
 * Supplies a TelephonyManager to the dependency graph by delegating to
 * DefaultApplicationModule.provideTelephonyManager. It works through either a factory holding one
 * module, built by create() or the constructor, or a static proxy given the module directly.
 */
package com.obrelia.util.dagger;

import android.telephony.TelephonyManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DefaultApplicationModule_ProvideTelephonyManagerFactory
    implements Provider<TelephonyManager> {
  private final DefaultApplicationModule module;

  public DefaultApplicationModule_ProvideTelephonyManagerFactory(DefaultApplicationModule module) {
    this.module = module;
  }

  @Override
  public TelephonyManager get() {
    // Re-invoked on every get(); the factory itself keeps only the module reference.
    return Preconditions.c(module.provideTelephonyManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DefaultApplicationModule_ProvideTelephonyManagerFactory create(DefaultApplicationModule module) {
    return new DefaultApplicationModule_ProvideTelephonyManagerFactory(module);
  }

  public static TelephonyManager proxyProvideTelephonyManager(DefaultApplicationModule instance) {
    return Preconditions.c(instance.provideTelephonyManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
