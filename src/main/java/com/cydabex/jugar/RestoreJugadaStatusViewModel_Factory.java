/*
 * Builds a RestoreJugadaStatusViewModel by constructor injection, taking its BoletosService from
 * the provider it stored at construction.
 */
package com.cydabex.jugar;

import com.cydabex.services.BoletosService;

import dagger.internal.Provider;

public final class RestoreJugadaStatusViewModel_Factory implements Provider {
  private final javax.inject.Provider boletosServiceProvider;

  public RestoreJugadaStatusViewModel_Factory(javax.inject.Provider boletosServiceProvider) {
    this.boletosServiceProvider = boletosServiceProvider;
  }

  @Override
  public RestoreJugadaStatusViewModel get() {
    // The provider is read on each call and a new view model is built each time, so any sharing of
    // the service depends on how that provider is scoped.
    return newInstance((BoletosService) boletosServiceProvider.get());
  }

  public static RestoreJugadaStatusViewModel_Factory create(
      javax.inject.Provider boletosServiceProvider) {
    return new RestoreJugadaStatusViewModel_Factory(boletosServiceProvider);
  }

  public static RestoreJugadaStatusViewModel newInstance(BoletosService boletosService) {
    return new RestoreJugadaStatusViewModel(boletosService);
  }
}
