/*
 * Builds RegisterViewModel instances for Dagger from three providers: a UserService, a
 * PreferencesService and an ApiErrorHandler. get() pulls one value from each provider and passes
 * them to newInstance, which calls the view model's constructor in that same order.
 */
package com.cydabex.login.factory;

import dagger.internal.Factory;

import com.cydabex.services.UserService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.errors.ApiErrorHandler;

import javax.inject.Provider;

public final class LoginFactory implements Factory<RegisterViewModel> {
  /**
   * The field names do not match the types they provide: serviceHelperProvider supplies the
   * PreferencesService and sessionManagerProvider supplies the ApiErrorHandler.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<PreferencesService> serviceHelperProvider;

  private final Provider<ApiErrorHandler> sessionManagerProvider;

  public LoginFactory(Provider<UserService> userServiceProvider,
      Provider<PreferencesService> serviceHelperProvider,
      Provider<ApiErrorHandler> sessionManagerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.serviceHelperProvider = serviceHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public RegisterViewModel get() {
    // Each call asks every provider again and builds a new RegisterViewModel, so nothing is cached
    // here. The arguments must keep the constructor's order: user service, preferences, error
    // handler.
    return newInstance(userServiceProvider.get(), serviceHelperProvider.get(), sessionManagerProvider.get());
  }

  public static LoginFactory create(Provider<UserService> userServiceProvider,
      Provider<PreferencesService> serviceHelperProvider,
      Provider<ApiErrorHandler> sessionManagerProvider) {
    return new LoginFactory(userServiceProvider, serviceHelperProvider, sessionManagerProvider);
  }

  /**
   * Builds the view model directly from ready-made dependencies, with no providers, and get()
   * relies on it.
   */
  public static RegisterViewModel newInstance(UserService userService, PreferencesService serviceHelper,
      ApiErrorHandler sessionManager) {
    return new RegisterViewModel(userService, serviceHelper, sessionManager);
  }
}
