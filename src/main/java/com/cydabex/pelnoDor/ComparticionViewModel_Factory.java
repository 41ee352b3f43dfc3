/*
 * Builds a ComparticionViewModel from a BoletosService and a UserService. The factory holds one
 * provider for each. get() resolves both in constructor order and hands them to newInstance, so
 * every call yields a new view model.
 */
package com.cydabex.pelnoDor;

import com.cydabex.services.BoletosService;
import com.cydabex.services.UserService;

import dagger.internal.Provider;

public final class ComparticionViewModel_Factory implements Provider<ComparticionViewModel> {
  private final javax.inject.Provider<BoletosService> boletosServiceProvider;

  private final javax.inject.Provider<UserService> userServiceProvider;

  public ComparticionViewModel_Factory(javax.inject.Provider<BoletosService> boletosServiceProvider,
      javax.inject.Provider<UserService> userServiceProvider) {
    this.boletosServiceProvider = boletosServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public ComparticionViewModel get() {
    // Providers are queried on each call, not when the factory is created.
    return newInstance(boletosServiceProvider.get(), userServiceProvider.get());
  }

  public static ComparticionViewModel_Factory create(
      javax.inject.Provider<BoletosService> boletosServiceProvider,
      javax.inject.Provider<UserService> userServiceProvider) {
    return new ComparticionViewModel_Factory(boletosServiceProvider, userServiceProvider);
  }

  public static ComparticionViewModel newInstance(BoletosService boletosService,
      UserService userService) {
    // Direct construction path for callers already holding both services.
    return new ComparticionViewModel(boletosService, userService);
  }
}
