/*
 * Supplies a LocationManager to the dependency graph by asking
 * DefaultApplicationModule.provideLocationManager. It does so either from a factory that holds one
 * module or from a static proxy that receives a module per call.
 */
package com.obrelia.util.dagger;

import android.location.LocationManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DefaultApplicationModule_ProvideLocationManagerFactory
    implements Provider<LocationManager> {
  private final DefaultApplicationModule module;

  public DefaultApplicationModule_ProvideLocationManagerFactory(DefaultApplicationModule module) {
    this.module = module;
  }

  @Override
  public LocationManager get() {
    // Each call reaches the module again, and the result passes through Preconditions.c with the
    // stated message before it is returned.
    return Preconditions.c(module.provideLocationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DefaultApplicationModule_ProvideLocationManagerFactory create(DefaultApplicationModule module) {
    return new DefaultApplicationModule_ProvideLocationManagerFactory(module);
  }

  public static LocationManager proxyProvideLocationManager(DefaultApplicationModule instance) {
    return Preconditions.c(instance.provideLocationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
