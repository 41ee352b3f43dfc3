/*
 * Builds SugerenciaActivityViewModel objects from three dependency providers held in final fields.
 * The instance get method takes one value from each provider, in the order exception manager,
 * preferences, boletos, and passes them to newInstance, which calls the constructor. create is a
 * static shortcut for the constructor, and newInstance can be called directly when the three
 * values are already at hand.
 */
package com.cydabex.activities;

import com.cydabex.services.BoletosService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService;

import dagger.internal.Provider;

public final class SugerenciaActivityViewModel_Factory implements Provider<SugerenciaActivityViewModel> {
  private final javax.inject.Provider<ViewModelExceptionManagerService> viewModelExceptionManagerProvider;

  private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;

  private final javax.inject.Provider<BoletosService> boletosServiceProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until get runs.
   */
  public SugerenciaActivityViewModel_Factory(
      javax.inject.Provider<ViewModelExceptionManagerService> viewModelExceptionManagerProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<BoletosService> boletosServiceProvider) {
    this.viewModelExceptionManagerProvider = viewModelExceptionManagerProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.boletosServiceProvider = boletosServiceProvider;
  }

  @Override
  public SugerenciaActivityViewModel get() {
    // Each call asks every provider again and builds a new view model, so whether the dependencies
    // are shared between view models depends on the providers.
    return newInstance(viewModelExceptionManagerProvider.get(), preferencesServiceProvider.get(), boletosServiceProvider.get());
  }

  public static SugerenciaActivityViewModel_Factory create(
      javax.inject.Provider<ViewModelExceptionManagerService> viewModelExceptionManagerProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<BoletosService> boletosServiceProvider) {
    return new SugerenciaActivityViewModel_Factory(viewModelExceptionManagerProvider, preferencesServiceProvider, boletosServiceProvider);
  }

  public static SugerenciaActivityViewModel newInstance(
      ViewModelExceptionManagerService viewModelExceptionManager,
      PreferencesService preferencesService, BoletosService boletosService) {
    return new SugerenciaActivityViewModel(viewModelExceptionManager, preferencesService, boletosService);
  }
}
