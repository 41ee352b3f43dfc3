/*
 * Supplies a RelationsInfoStore by passing the PreferencesService that its provider yields to
 * ServicesModule.createRelationsInfoStore. Preferences are the only input besides the module, and
 * nothing is built until get() runs.
 */
package com.cydabex.injection;

import com.cydabex.services.RelationsInfoStore;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesRelationsInfoStoreFactory implements Provider<RelationsInfoStore> {
  private final ServicesModule module;

  private final javax.inject.Provider<PreferencesService> preferencesProvider;

  public ServicesModule_ProvidesRelationsInfoStoreFactory(ServicesModule module,
      javax.inject.Provider<PreferencesService> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RelationsInfoStore get() {
    // This class does no caching: two get() calls make two module calls. Whether they return one
    // store is decided by the module method.
    return provideRelationsInfoStore(module, preferencesProvider.get());
  }

  public static ServicesModule_ProvidesRelationsInfoStoreFactory create(ServicesModule module,
      javax.inject.Provider<PreferencesService> preferencesProvider) {
    return new ServicesModule_ProvidesRelationsInfoStoreFactory(module, preferencesProvider);
  }

  /**
   * Throws NullPointerException when the module returns null, rather than passing null to whatever
   * injects the store.
   */
  public static RelationsInfoStore provideRelationsInfoStore(ServicesModule instance,
      PreferencesService preferencesService) {
    return Preconditions.checkNotNullFromProvides(instance.createRelationsInfoStore(preferencesService));
  }
}
