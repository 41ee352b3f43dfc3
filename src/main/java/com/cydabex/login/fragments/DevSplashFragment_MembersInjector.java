/*
 * Dagger members-injector helper that assigns the given LocationService to DevSplashFragment's
 * locationService2 field.
 */
package com.cydabex.login.fragments;

import com.cydabex.services.LocationService;

import dagger.MembersInjector;

public abstract class DevSplashFragment_MembersInjector implements MembersInjector<DevSplashFragment> {
  public static void injectLocationService(DevSplashFragment instance, LocationService locationService) {
    instance.locationService2 = locationService;
  }
}
