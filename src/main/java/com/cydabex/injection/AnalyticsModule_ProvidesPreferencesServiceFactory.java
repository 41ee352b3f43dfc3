/*
 * Turns the graph's Context into a PreferencesService. get resolves contextProvider, and the
 * static proxy passes it to AnalyticsModule.createPreferencesService, throwing a
 * NullPointerException through checkNotNullFromProvides if the module returns null.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsModule_ProvidesPreferencesServiceFactory
    implements Provider<PreferencesService> {
  private final AnalyticsModule module;

  /**
   * Resolved on each get call; the context is not captured at construction.
   */
  private final javax.inject.Provider<Context> contextProvider;

  public AnalyticsModule_ProvidesPreferencesServiceFactory(AnalyticsModule module,
      javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesService get() {
    return proxyProvidesPreferencesService(module, contextProvider.get());
  }

  public static AnalyticsModule_ProvidesPreferencesServiceFactory create(AnalyticsModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvidesPreferencesServiceFactory(module, contextProvider);
  }

  /**
   * Each call wraps the given context in a new PreferencesService.
   */
  public static PreferencesService proxyProvidesPreferencesService(AnalyticsModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createPreferencesService(context));
  }
}
