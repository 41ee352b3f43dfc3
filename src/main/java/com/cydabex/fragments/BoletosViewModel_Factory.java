/*
 * Builds BoletosViewModel instances for the dependency injector. The two stored providers are
 * asked for a BoletosService and an EndPointConfigService on each get call, and newInstance passes
 * them to the constructor.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletosService;
import com.cydabex.services.EndPointConfigService;

import dagger.internal.Provider;

public final class BoletosViewModel_Factory implements Provider {
  private final javax.inject.Provider boletosProvider;

  private final javax.inject.Provider endPointConfigProvider;

  public BoletosViewModel_Factory(javax.inject.Provider boletosProvider,
                                  javax.inject.Provider endPointConfigProvider) {
    this.boletosProvider = boletosProvider;
    this.endPointConfigProvider = endPointConfigProvider;
  }

  public static BoletosViewModel_Factory create(javax.inject.Provider boletosProvider,
      javax.inject.Provider endPointConfigProvider) {
    return new BoletosViewModel_Factory(boletosProvider, endPointConfigProvider);
  }

  public static BoletosViewModel newInstance(BoletosService boletosService,
      EndPointConfigService endPointConfigService) {
    return new BoletosViewModel(boletosService, endPointConfigService);
  }

  @Override
  public BoletosViewModel get() {
    // Each call asks both providers again and returns a new view model. The providers are raw, so
    // a provider that yields the wrong type fails here with ClassCastException.
    return newInstance((BoletosService) boletosProvider.get(), (EndPointConfigService) endPointConfigProvider.get());
  }
}
