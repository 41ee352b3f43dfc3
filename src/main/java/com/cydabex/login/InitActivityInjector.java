/*
 * Assigns the injected FormatterService straight into InitActivity's package-private field.
 */
package com.cydabex.login;

import app.services.FormatterService;

public final class InitActivityInjector {
  public static void injectLocationProvider(InitActivity instance,
      FormatterService locationProvider) {
    instance.locationProvider = locationProvider;
  }
}
