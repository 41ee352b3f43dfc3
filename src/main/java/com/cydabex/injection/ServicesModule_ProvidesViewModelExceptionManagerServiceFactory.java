/*
 * Supplies a ViewModelExceptionManagerService from the argument-less
 * ServicesModule.createViewModelExceptionManagerService, holding only the module.
 */
package com.cydabex.injection;

import com.cydabex.utils.viewModel.ViewModelExceptionManagerService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesViewModelExceptionManagerServiceFactory implements Provider<ViewModelExceptionManagerService> {
  private final ServicesModule module;

  public ServicesModule_ProvidesViewModelExceptionManagerServiceFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public ViewModelExceptionManagerService get() {
    // Every get() calls the module anew, and this class keeps no instance between calls.
    return provideViewModelExceptionManagerService(module);
  }

  public static ServicesModule_ProvidesViewModelExceptionManagerServiceFactory create(
      ServicesModule module) {
    return new ServicesModule_ProvidesViewModelExceptionManagerServiceFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null, so injection sites never receive
   * null.
   */
  public static ViewModelExceptionManagerService provideViewModelExceptionManagerService(
      ServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createViewModelExceptionManagerService());
  }
}
