/*
 * Builds a DecimosSeekerViewModel from a BoletosService and a PreferencesService. The factory
 * keeps one provider for each. get() resolves both and passes them to newInstance, which calls the
 * view model constructor, so each call yields a new view model.
 */
package com.cydabex.decimoSelector;

import com.cydabex.services.BoletosService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Provider;

public final class DecimosSeekerViewModel_Factory implements Provider<DecimosSeekerViewModel> {
  private final javax.inject.Provider<BoletosService> boletosServiceProvider;

  private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;

  public DecimosSeekerViewModel_Factory(javax.inject.Provider<BoletosService> boletosServiceProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider) {
    this.boletosServiceProvider = boletosServiceProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public DecimosSeekerViewModel get() {
    // Boletos service first and preferences second, matching the constructor order.
    return newInstance(boletosServiceProvider.get(), preferencesServiceProvider.get());
  }

  public static DecimosSeekerViewModel_Factory create(
      javax.inject.Provider<BoletosService> boletosServiceProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider) {
    // Static entry point used by the injection graph; it does the same as the constructor.
    return new DecimosSeekerViewModel_Factory(boletosServiceProvider, preferencesServiceProvider);
  }

  public static DecimosSeekerViewModel newInstance(BoletosService boletosService,
      PreferencesService preferencesService) {
    // Direct construction path for callers that already hold both services.
    return new DecimosSeekerViewModel(boletosService, preferencesService);
  }
}
