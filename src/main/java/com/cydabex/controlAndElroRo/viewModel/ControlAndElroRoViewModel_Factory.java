/*
 * Builds a ControlAndElroRoViewModel from four services: preferences, the ControlAndElroRo
 * service, endpoint configuration and the view model exception manager. The injection graph
 * creates the factory through create() with one provider per service. get() resolves all four and
 * forwards them to newInstance. newInstance can also be called directly with ready-made services.
 */
package com.cydabex.controlAndElroRo.viewModel;

import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.controlAndElroRo.ControlAndElroRoService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService;

import dagger.internal.Provider;

/**
 * Builds a new ControlAndElroRoViewModel on each get(). Its four services are resolved from
 * the providers only at that time, so none is looked up when the factory is created.
 */
public final class ControlAndElroRoViewModel_Factory implements Provider<ControlAndElroRoViewModel> {
  /**
   * Provides the PreferencesService, passed as the first constructor argument.
   */
  private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;

  /**
   * Provides the ControlAndElroRoService, passed second.
   */
  private final javax.inject.Provider<ControlAndElroRoService> controlAndElroRoServiceProvider;

  /**
   * Provides the EndPointConfigService, passed third.
   */
  private final javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider;

  /**
   * Provides the ViewModelExceptionManagerService, passed fourth and last.
   */
  private final javax.inject.Provider<ViewModelExceptionManagerService> viewModelExceptionManagerServiceProvider;

  public ControlAndElroRoViewModel_Factory(
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<ControlAndElroRoService> controlAndElroRoServiceProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider,
      javax.inject.Provider<ViewModelExceptionManagerService> viewModelExceptionManagerServiceProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.controlAndElroRoServiceProvider = controlAndElroRoServiceProvider;
    this.endPointConfigServiceProvider = endPointConfigServiceProvider;
    this.viewModelExceptionManagerServiceProvider = viewModelExceptionManagerServiceProvider;
  }

  @Override
  public ControlAndElroRoViewModel get() {
    // Providers are resolved left to right in the same order as the newInstance parameters.
    // Swapping two arguments of the same type would not be caught here, but all four types differ,
    // so the compiler checks each position.
    return newInstance(preferencesServiceProvider.get(), controlAndElroRoServiceProvider.get(), endPointConfigServiceProvider.get(), viewModelExceptionManagerServiceProvider.get());
  }

  public static ControlAndElroRoViewModel_Factory create(
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<ControlAndElroRoService> controlAndElroRoServiceProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider,
      javax.inject.Provider<ViewModelExceptionManagerService> viewModelExceptionManagerServiceProvider) {
    // Does the same as the constructor; neither one calls any provider yet.
    return new ControlAndElroRoViewModel_Factory(preferencesServiceProvider, controlAndElroRoServiceProvider, endPointConfigServiceProvider, viewModelExceptionManagerServiceProvider);
  }

  public static ControlAndElroRoViewModel newInstance(PreferencesService preferencesService,
      ControlAndElroRoService controlAndElroRoService,
      EndPointConfigService endPointConfigService,
      ViewModelExceptionManagerService viewModelExceptionManagerService) {
    // Builds the view model without providers, for callers that already hold all four services.
    return new ControlAndElroRoViewModel(preferencesService, controlAndElroRoService, endPointConfigService, viewModelExceptionManagerService);
  }
}
