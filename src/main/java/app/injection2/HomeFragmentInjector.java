/*
 * Stores the given AdministrationMapFragment in the mapFragment field of a MapActivity, without
 * checks.
 */
package app.injection2;

import app.fragments.AdministrationMapFragment;

public final class HomeFragmentInjector {
  public static void injectMapFragment(MapActivity instance,
      AdministrationMapFragment mapFragment) {
    instance.mapFragment = mapFragment;
  }
}
