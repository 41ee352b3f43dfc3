/*
 * Wires SyrelixUtilsViewModel into dependency injection. The constructor and the static create
 * only store the quadalio, preferences, end point config, fonts and exception manager providers.
 * get() hands their resolved values to newInstance, which is the one place that calls the view
 * model constructor. Because newInstance takes plain services, code that already holds them can
 * build the view model without going through providers. Any change to the view model's constructor
 * signature needs the fields, both constructor-like methods, get() and newInstance updated in the
 * same order.
 */
package com.cydabex.quadalio;

import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.QuadalioService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService;

import dagger.internal.Provider;

/**
 * Supplies SyrelixUtilsViewModel from five providers. Nothing is resolved at construction, only in
 * get().
 */
public final class SyrelixUtilsViewModel_Factory implements Provider<SyrelixUtilsViewModel> {
  /**
   * Each field is final and set once in the constructor. None of them is read anywhere except
   * get().
   */
  private final javax.inject.Provider<QuadalioService> quadalioProvider;

  private final javax.inject.Provider<PreferencesService> preferencesProvider;

  private final javax.inject.Provider<EndPointConfigService> endPointConfigProvider;

  /**
   * FontsUtils is supplied like the services, through its own provider, and is resolved on each
   * get() call.
   */
  private final javax.inject.Provider<FontsUtils> fontsProvider;

  private final javax.inject.Provider<ViewModelExceptionManagerService> viewModelExceptionManagerProvider;

  public SyrelixUtilsViewModel_Factory(javax.inject.Provider<QuadalioService> quadalioProvider,
      javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigProvider, javax.inject.Provider<FontsUtils> fontsProvider,
      javax.inject.Provider<ViewModelExceptionManagerService> viewModelExceptionManagerProvider) {
    this.quadalioProvider = quadalioProvider;
    this.preferencesProvider = preferencesProvider;
    this.endPointConfigProvider = endPointConfigProvider;
    this.fontsProvider = fontsProvider;
    this.viewModelExceptionManagerProvider = viewModelExceptionManagerProvider;
  }

  @Override
  public SyrelixUtilsViewModel get() {
    // Every call yields a new view model, resolving the providers in constructor order: quadalio,
    // preferences, end point config, fonts, exception manager.
    return newInstance(quadalioProvider.get(), preferencesProvider.get(), endPointConfigProvider.get(), fontsProvider.get(), viewModelExceptionManagerProvider.get());
  }

  /**
   * Static twin of the constructor that performs no checks. A null provider is stored as given and
   * only fails when get() calls it.
   */
  public static SyrelixUtilsViewModel_Factory create(javax.inject.Provider<QuadalioService> quadalioProvider,
      javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigProvider, javax.inject.Provider<FontsUtils> fontsProvider,
      javax.inject.Provider<ViewModelExceptionManagerService> viewModelExceptionManagerProvider) {
    return new SyrelixUtilsViewModel_Factory(quadalioProvider, preferencesProvider, endPointConfigProvider, fontsProvider, viewModelExceptionManagerProvider);
  }

  /**
   * Passes its five arguments to the constructor in the order received. The order must match the
   * view model constructor, because the arguments are matched by position, not by name.
   */
  public static SyrelixUtilsViewModel newInstance(QuadalioService quadalioService,
      PreferencesService preferencesService, EndPointConfigService endPointConfigService,
      FontsUtils fontsUtils,
      ViewModelExceptionManagerService viewModelExceptionManagerService) {
    return new SyrelixUtilsViewModel(quadalioService, preferencesService, endPointConfigService, fontsUtils, viewModelExceptionManagerService);
  }
}
