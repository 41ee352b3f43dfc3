/*
 * Builds PagoTarjetaViewModel instances for dependency injection from a boletos provider and an
 * analytics provider. Both are only stored at construction and are resolved on each get() call,
 * which passes them to newInstance in the order boletos, analytics. Callers can also reach the
 * view model constructor through newInstance with services they already hold.
 */
package com.cydabex.pagos;

import com.cydabex.services.BoletosService;
import com.cydabex.services.analytics.AnalyticsService;

import dagger.internal.Provider;

public final class PagoTarjetaViewModel_Factory implements Provider<PagoTarjetaViewModel> {
  private final javax.inject.Provider<BoletosService> boletosProvider;

  private final javax.inject.Provider<AnalyticsService> analyticsProvider;

  public PagoTarjetaViewModel_Factory(javax.inject.Provider<BoletosService> boletosProvider,
      javax.inject.Provider<AnalyticsService> analyticsProvider) {
    this.boletosProvider = boletosProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PagoTarjetaViewModel get() {
    // Every call yields a new view model. The boletos provider is resolved before the analytics
    // provider.
    return newInstance(boletosProvider.get(), analyticsProvider.get());
  }

  public static PagoTarjetaViewModel_Factory create(javax.inject.Provider<BoletosService> boletosProvider,
      javax.inject.Provider<AnalyticsService> analyticsProvider) {
    return new PagoTarjetaViewModel_Factory(boletosProvider, analyticsProvider);
  }

  public static PagoTarjetaViewModel newInstance(BoletosService boletosService,
      AnalyticsService analyticsService) {
    return new PagoTarjetaViewModel(boletosService, analyticsService);
  }
}
