/*
 * Supplies CacheDisclosuresService by resolving a PreferencesService, a Context and an
 * AllInfoStore from providers and passing them to ServicesModule.providesCacheDisclosureService.
 * create wraps the constructor and the static method takes resolved values. get() resolves all
 * three on each call and keeps nothing.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.AllInfoStore;
import com.cydabex.services.CacheDisclosuresService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesCacheDisclosureServiceFactory implements Provider<CacheDisclosuresService> {
  private final ServicesModule module;

  /**
   * Preferences come before Context in the fields, the constructor and both methods, matching
   * providesCacheDisclosureService and unlike the context-first order in the AllInfoStore and
   * BoletosService factories.
   */
  private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AllInfoStore> allInfoStoreProvider;

  public ServicesModule_ProvidesCacheDisclosureServiceFactory(ServicesModule module,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AllInfoStore> allInfoStoreProvider) {
    this.module = module;
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.contextProvider = contextProvider;
    this.allInfoStoreProvider = allInfoStoreProvider;
  }

  public static ServicesModule_ProvidesCacheDisclosureServiceFactory create(ServicesModule module,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AllInfoStore> allInfoStoreProvider) {
    return new ServicesModule_ProvidesCacheDisclosureServiceFactory(module, preferencesServiceProvider, contextProvider, allInfoStoreProvider);
  }

  public static CacheDisclosuresService provideCacheDisclosuresService(ServicesModule instance,
      PreferencesService preferencesService, Context context, AllInfoStore allInfoStore) {
    return Preconditions.d(instance.providesCacheDisclosureService(preferencesService, context, allInfoStore));
  }

  @Override
  public CacheDisclosuresService get() {
    // Resolution follows the argument list, so the AllInfoStore provider is asked only after
    // preferences and context have been obtained.
    return provideCacheDisclosuresService(module, preferencesServiceProvider.get(), contextProvider.get(), allInfoStoreProvider.get());
  }
}
