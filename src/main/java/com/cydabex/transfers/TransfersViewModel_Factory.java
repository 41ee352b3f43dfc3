/*
 * Builds a TransfersViewModel from providers of a UserService and a
 * ViewModelExceptionManagerService. get() asks both providers in turn and passes their instances
 * to newInstance, giving a new view model per call; create returns a factory holding the
 * providers.
 */
package com.cydabex.transfers;

import com.cydabex.services.UserService;
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService;

import dagger.internal.Provider;

public final class TransfersViewModel_Factory implements Provider<TransfersViewModel> {
  private final javax.inject.Provider<UserService> userServiceProvider;

  private final javax.inject.Provider<ViewModelExceptionManagerService> exceptionManagerServiceProvider;

  public TransfersViewModel_Factory(javax.inject.Provider<UserService> userServiceProvider,
      javax.inject.Provider<ViewModelExceptionManagerService> exceptionManagerServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.exceptionManagerServiceProvider = exceptionManagerServiceProvider;
  }

  @Override
  public TransfersViewModel get() {
    // Arguments go in constructor order: user service first, then exception manager.
    return newInstance(userServiceProvider.get(), exceptionManagerServiceProvider.get());
  }

  public static TransfersViewModel_Factory create(javax.inject.Provider<UserService> userServiceProvider,
      javax.inject.Provider<ViewModelExceptionManagerService> exceptionManagerServiceProvider) {
    return new TransfersViewModel_Factory(userServiceProvider, exceptionManagerServiceProvider);
  }

  /**
   * Lets callers build the view model from instances without going through providers.
   */
  public static TransfersViewModel newInstance(UserService userService,
      ViewModelExceptionManagerService exceptionManagerService) {
    return new TransfersViewModel(userService, exceptionManagerService);
  }
}
