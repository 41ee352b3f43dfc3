/*
 * Builds a SettingsViewModel from four injected providers. get() asks each provider for its
 * instance in constructor order and passes them to newInstance, so every call creates a new view
 * model; whether the services inside are shared depends on what each provider returns. create
 * wraps the providers in a factory, and newInstance builds the view model directly from ready
 * instances.
 */
package com.cydabex.settings;

import com.cydabex.services.BoletosService;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService;

import dagger.internal.Provider;

public final class SettingsViewModel_Factory implements Provider<SettingsViewModel> {
  /**
   * Each field holds a provider, not a service, so lookup is deferred until get() runs.
   */
  private final javax.inject.Provider<BoletosService> boletosServiceProvider;

  private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;

  private final javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider;

  private final javax.inject.Provider<ViewModelExceptionManagerService> exceptionManagerServiceProvider;

  public SettingsViewModel_Factory(javax.inject.Provider<BoletosService> boletosServiceProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider,
      javax.inject.Provider<ViewModelExceptionManagerService> exceptionManagerServiceProvider) {
    this.boletosServiceProvider = boletosServiceProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.endPointConfigServiceProvider = endPointConfigServiceProvider;
    this.exceptionManagerServiceProvider = exceptionManagerServiceProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The argument order must match the SettingsViewModel constructor: boletos, preferences,
    // endpoint config, exception manager.
    return newInstance(boletosServiceProvider.get(), preferencesServiceProvider.get(), endPointConfigServiceProvider.get(), exceptionManagerServiceProvider.get());
  }

  public static SettingsViewModel_Factory create(
      javax.inject.Provider<BoletosService> boletosServiceProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider,
      javax.inject.Provider<ViewModelExceptionManagerService> exceptionManagerServiceProvider) {
    return new SettingsViewModel_Factory(boletosServiceProvider, preferencesServiceProvider, endPointConfigServiceProvider, exceptionManagerServiceProvider);
  }

  /**
   * Static so callers holding the services themselves can build the view model without providers.
   */
  public static SettingsViewModel newInstance(BoletosService boletosService,
      PreferencesService preferencesService, EndPointConfigService endPointConfigService,
      ViewModelExceptionManagerService exceptionManagerService) {
    return new SettingsViewModel(boletosService, preferencesService, endPointConfigService, exceptionManagerService);
  }
}
