/*
 * Builds a DecimosFilterViewModel from a TicketService and an AdministracionesService. create()
 * wraps two providers. get() resolves both and forwards them through newInstance to the
 * constructor.
 */
package com.cydabex.decimoSelector.filter;

import com.cydabex.services.AdministracionesService;
import app.services.TicketService;

import dagger.internal.Provider;

/**
 * Builds a new DecimosFilterViewModel on each get(). TicketService and AdministracionesService
 * are resolved only then.
 */
public final class DecimosFilterViewModel_Factory implements Provider<DecimosFilterViewModel> {
  /**
   * Despite the field name, this provides a TicketService; it fills the first constructor
   * argument.
   */
  private final javax.inject.Provider<TicketService> boletosServiceProvider;

  /**
   * Provides the AdministracionesService, the second constructor argument.
   */
  private final javax.inject.Provider<AdministracionesService> administracionesServiceProvider;

  public DecimosFilterViewModel_Factory(javax.inject.Provider<TicketService> boletosServiceProvider,
      javax.inject.Provider<AdministracionesService> administracionesServiceProvider) {
    this.boletosServiceProvider = boletosServiceProvider;
    this.administracionesServiceProvider = administracionesServiceProvider;
  }

  @Override
  public DecimosFilterViewModel get() {
    // TicketService is resolved first, then AdministracionesService, in constructor order.
    return newInstance(boletosServiceProvider.get(), administracionesServiceProvider.get());
  }

  public static DecimosFilterViewModel_Factory create(
      javax.inject.Provider<TicketService> boletosServiceProvider,
      javax.inject.Provider<AdministracionesService> administracionesServiceProvider) {
    // Does the same as the constructor; no provider is called here.
    return new DecimosFilterViewModel_Factory(boletosServiceProvider, administracionesServiceProvider);
  }

  public static DecimosFilterViewModel newInstance(TicketService boletosService,
      AdministracionesService administracionesService) {
    // Lets a caller that already has both services build the view model directly.
    return new DecimosFilterViewModel(boletosService, administracionesService);
  }
}
