/*
 * Builds GameDescModifiersViewModel objects for Dagger. The create method wraps a provider of
 * PreferencesService in a factory. Each get call then pulls a PreferencesService from that
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.cydabex.utils.belreRexModifiers;

import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Provider;

public final class GameDescModifiersViewModel_Factory implements Provider<GameDescModifiersViewModel> {
  private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;

  public GameDescModifiersViewModel_Factory(
      javax.inject.Provider<PreferencesService> preferencesServiceProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public GameDescModifiersViewModel get() {
    // Every call constructs a new view model, because nothing here caches one.
    return newInstance(preferencesServiceProvider.get());
  }

  public static GameDescModifiersViewModel_Factory create(
      javax.inject.Provider<PreferencesService> preferencesServiceProvider) {
    return new GameDescModifiersViewModel_Factory(preferencesServiceProvider);
  }

  public static GameDescModifiersViewModel newInstance(PreferencesService preferences) {
    return new GameDescModifiersViewModel(preferences);
  }
}
