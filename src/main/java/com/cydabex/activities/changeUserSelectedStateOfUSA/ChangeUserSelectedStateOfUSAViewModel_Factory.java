/*
 * Builds a ChangeUserSelectedStateOfUSAViewModel from a BoletosService and a UserService. The
 * factory keeps two providers. get() resolves them in that order and hands the results to
 * newInstance, which calls the view model constructor.
 */
package com.cydabex.activities.changeUserSelectedStateOfUSA;

import com.cydabex.services.BoletosService;
import com.cydabex.services.UserService;

import dagger.internal.Provider;

public final class ChangeUserSelectedStateOfUSAViewModel_Factory implements Provider<ChangeUserSelectedStateOfUSAViewModel> {
  private final javax.inject.Provider<BoletosService> boletosServiceProvider;

  private final javax.inject.Provider<UserService> userServiceProvider;

  public ChangeUserSelectedStateOfUSAViewModel_Factory(
      javax.inject.Provider<BoletosService> boletosServiceProvider,
      javax.inject.Provider<UserService> userServiceProvider) {
    this.boletosServiceProvider = boletosServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public ChangeUserSelectedStateOfUSAViewModel get() {
    // Services are looked up on each call, not when the factory is built, so every get() yields a
    // separate view model.
    return newInstance(boletosServiceProvider.get(), userServiceProvider.get());
  }

  public static ChangeUserSelectedStateOfUSAViewModel_Factory create(
      javax.inject.Provider<BoletosService> boletosServiceProvider,
      javax.inject.Provider<UserService> userServiceProvider) {
    // Same as calling the constructor; kept static for the injection graph.
    return new ChangeUserSelectedStateOfUSAViewModel_Factory(boletosServiceProvider, userServiceProvider);
  }

  public static ChangeUserSelectedStateOfUSAViewModel newInstance(BoletosService boletosService,
      UserService userService) {
    // Argument order matches the view model constructor: boletos service first, user service
    // second.
    return new ChangeUserSelectedStateOfUSAViewModel(boletosService, userService);
  }
}
