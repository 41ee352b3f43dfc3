/*
 * Supplies GpsService objects for Dagger by calling GmsModule.providesGpsService with a Context, a
 * PreferencesService and a UserService drawn from three providers fixed at construction. The
 * static create only wraps the constructor. The static providesGpsService lets a caller that
 * already holds the three dependencies skip the providers. get() joins the two paths by resolving
 * each provider and delegating to that static method, and it keeps no GpsService of its own
 * between calls.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.GpsService;
import com.cydabex.services.UserService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GmsModule_ProvidesGpsServiceFactory implements Provider<GpsService> {
  private final GmsModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;

  private final javax.inject.Provider<UserService> userServiceProvider;

  public GmsModule_ProvidesGpsServiceFactory(GmsModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<UserService> userServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static GmsModule_ProvidesGpsServiceFactory create(GmsModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<UserService> userServiceProvider) {
    return new GmsModule_ProvidesGpsServiceFactory(module, contextProvider, preferencesServiceProvider, userServiceProvider);
  }

  public static GpsService providesGpsService(GmsModule instance, Context context,
      PreferencesService preferencesService, UserService userService) {
    // checkNotNullFromProvides returns the module's result unchanged when it is non-null and
    // throws a NullPointerException when providesGpsService returns null, so neither this method
    // nor get() can return null.
    return Preconditions.checkNotNullFromProvides(instance.providesGpsService(context, preferencesService, userService));
  }

  /**
   * The three dependencies are pulled fresh from their providers on every call, in the same order
   * as the parameters of providesGpsService: context, preferences, user.
   */
  @Override
  public GpsService get() {
    return providesGpsService(module, contextProvider.get(), preferencesServiceProvider.get(), userServiceProvider.get());
  }
}
