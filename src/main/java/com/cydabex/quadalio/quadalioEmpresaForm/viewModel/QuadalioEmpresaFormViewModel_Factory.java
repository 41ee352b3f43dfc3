/*
 * Builds QuadalioEmpresaFormViewModel instances for dependency injection. Both the constructor and
 * create keep the boletos, end point config and quadalio providers without touching them, and
 * get() turns them into services that it passes to newInstance. newInstance is the only call to
 * the view model constructor, so code that already holds the three services can build the view
 * model directly.
 */
package com.cydabex.quadalio.quadalioEmpresaForm.viewModel;

import com.cydabex.services.BoletosService;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.QuadalioService;

import dagger.internal.Provider;

/**
 * Supplies QuadalioEmpresaFormViewModel from three providers, which are resolved only when get()
 * runs.
 */
public final class QuadalioEmpresaFormViewModel_Factory implements Provider<QuadalioEmpresaFormViewModel> {
  /**
   * The three provider fields are final, so one factory always draws from the same providers.
   */
  private final javax.inject.Provider<BoletosService> boletosProvider;

  private final javax.inject.Provider<EndPointConfigService> endPointConfigProvider;

  private final javax.inject.Provider<QuadalioService> quadalioProvider;

  public QuadalioEmpresaFormViewModel_Factory(javax.inject.Provider<BoletosService> boletosProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigProvider,
      javax.inject.Provider<QuadalioService> quadalioProvider) {
    this.boletosProvider = boletosProvider;
    this.endPointConfigProvider = endPointConfigProvider;
    this.quadalioProvider = quadalioProvider;
  }

  @Override
  public QuadalioEmpresaFormViewModel get() {
    // Every call returns a new view model. Argument order follows the constructor: boletos, end
    // point config, quadalio.
    return newInstance(boletosProvider.get(), endPointConfigProvider.get(), quadalioProvider.get());
  }

  /**
   * Static form of the constructor, taking the providers in the same order.
   */
  public static QuadalioEmpresaFormViewModel_Factory create(
      javax.inject.Provider<BoletosService> boletosProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigProvider,
      javax.inject.Provider<QuadalioService> quadalioProvider) {
    return new QuadalioEmpresaFormViewModel_Factory(boletosProvider, endPointConfigProvider, quadalioProvider);
  }

  /**
   * Arguments go to the constructor in the order boletos, end point config, quadalio, matched by
   * position.
   */
  public static QuadalioEmpresaFormViewModel newInstance(BoletosService boletosService,
      EndPointConfigService endPointConfigService, QuadalioService quadalioService) {
    return new QuadalioEmpresaFormViewModel(boletosService, endPointConfigService, quadalioService);
  }
}
