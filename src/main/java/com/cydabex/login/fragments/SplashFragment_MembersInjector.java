/*
 * Static setters that assign the injected LocationService and UserService to SplashFragment's
 * package-visible fields, in the form used by Dagger members injection.
 */
package com.cydabex.login.fragments;

import com.cydabex.services.LocationService;
import com.cydabex.services.UserService;

import dagger.MembersInjector;

public abstract class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  public static void injectLocationService(SplashFragment instance,
      LocationService locationService) {
    instance.locationService3 = locationService;
  }

  public static void injectUserService(SplashFragment instance, UserService userService) {
    instance.userService = userService;
  }
}
