/*
 * Builds RegisterViewModel objects for Dagger from four javax.inject providers held since
 * construction. Each get() call asks every provider for its current value and passes the four
 * results to newInstance, which always constructs a new view model, so two get() calls never
 * return the same object. The static create method only wraps the constructor. newInstance can
 * also be called directly by code that already has the four services.
 */
package com.cydabex.login.viewModels;

import com.cydabex.services.LocationService;
import com.cydabex.services.UserService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService;

import dagger.internal.Provider;

public final class RegisterViewModel_Factory implements Provider<RegisterViewModel> {
  private final javax.inject.Provider<UserService> userServiceProvider;

  private final javax.inject.Provider<PreferencesService> preferencesServiceProvider;

  private final javax.inject.Provider<ViewModelExceptionManagerService> viewModelExceptionManagerServiceProvider;

  private final javax.inject.Provider<LocationService> locationServiceProvider;

  public RegisterViewModel_Factory(javax.inject.Provider<UserService> userServiceProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<ViewModelExceptionManagerService> viewModelExceptionManagerServiceProvider,
      javax.inject.Provider<LocationService> locationServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.viewModelExceptionManagerServiceProvider = viewModelExceptionManagerServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public RegisterViewModel get() {
    // The argument order must match the RegisterViewModel constructor: user service, preferences,
    // exception manager, then location. Swapping two providers of the same type would compile but
    // wire the wrong service.
    return newInstance(userServiceProvider.get(), preferencesServiceProvider.get(), viewModelExceptionManagerServiceProvider.get(), locationServiceProvider.get());
  }

  public static RegisterViewModel_Factory create(javax.inject.Provider<UserService> userServiceProvider,
      javax.inject.Provider<PreferencesService> preferencesServiceProvider,
      javax.inject.Provider<ViewModelExceptionManagerService> viewModelExceptionManagerServiceProvider,
      javax.inject.Provider<LocationService> locationServiceProvider) {
    return new RegisterViewModel_Factory(userServiceProvider, preferencesServiceProvider, viewModelExceptionManagerServiceProvider, locationServiceProvider);
  }

  public static RegisterViewModel newInstance(UserService userService,
      PreferencesService preferencesService,
      ViewModelExceptionManagerService viewModelExceptionManagerService,
      LocationService locationService) {
    return new RegisterViewModel(userService, preferencesService, viewModelExceptionManagerService, locationService);
  }
}
