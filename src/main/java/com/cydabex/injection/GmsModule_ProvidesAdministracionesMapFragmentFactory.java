package com.cydabex.injection;

import com.cydabex.fragments.AdministracionMapFragment;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Wraps GmsModule.providesMapFragment. The fragment is requested from the module on every get(),
 * and this class holds no instance of its own.
 */
public final class GmsModule_ProvidesAdministracionesMapFragmentFactory
    implements Provider<AdministracionMapFragment> {
  private final GmsModule module;

  public GmsModule_ProvidesAdministracionesMapFragmentFactory(GmsModule module) {
    this.module = module;
  }

  @Override
  public AdministracionMapFragment get() {
    return proxyProvidesAdministracionesMapFragment(module);
  }

  public static GmsModule_ProvidesAdministracionesMapFragmentFactory create(GmsModule module) {
    return new GmsModule_ProvidesAdministracionesMapFragmentFactory(module);
  }

  public static AdministracionMapFragment proxyProvidesAdministracionesMapFragment(
      GmsModule instance) {
    return Preconditions.d(instance.providesMapFragment());
  }
}
