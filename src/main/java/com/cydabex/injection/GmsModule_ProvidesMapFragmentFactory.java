/*
 * Hands out an AdministracionMapFragment from a GmsModule. get delegates to the static
 * providesMapFragment, which calls the module method of the same name and rejects null with a
 * NullPointerException.
 */
package com.cydabex.injection;

import com.cydabex.fragments.AdministracionMapFragment;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GmsModule_ProvidesMapFragmentFactory
    implements Provider<AdministracionMapFragment> {
  private final GmsModule module;

  public GmsModule_ProvidesMapFragmentFactory(GmsModule module) {
    this.module = module;
  }

  @Override
  public AdministracionMapFragment get() {
    return providesMapFragment(module);
  }

  public static GmsModule_ProvidesMapFragmentFactory create(GmsModule module) {
    return new GmsModule_ProvidesMapFragmentFactory(module);
  }

  /**
   * Shares its name with the module method it wraps, unlike the proxy-prefixed helpers elsewhere.
   */
  public static AdministracionMapFragment providesMapFragment(
      GmsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMapFragment());
  }
}
