/*
 * Assigns a GpsService directly to a GpsFragment's gpsService field, which must not be private for
 * this to compile.
 */
package com.cydabex.fragments;

import com.cydabex.services.GpsService;

import dagger.MembersInjector;

public abstract class GpsFragment_MembersInjector implements MembersInjector<GpsFragment> {
  public static void injectGpsService(GpsFragment instance, GpsService gpsService) {
    instance.gpsService = gpsService;
  }
}
