/*
 * Puts an AdministracionMapFragment into GpsActivity's field named mapFragment, a name that
 * differs from the setter's.
 */
package com.cydabex.activities;

import com.cydabex.fragments.AdministracionMapFragment;

import dagger.MembersInjector;

public abstract class GpsActivity_MembersInjector implements MembersInjector<GpsActivity> {
  public static void injectAdministracionMapFragment(GpsActivity instance,
      AdministracionMapFragment mapFragment) {
    instance.mapFragment = mapFragment;
  }
}
