/*
 * Builds RequestCVVPCIViewModel instances for the dependency graph from three service providers
 * that are resolved only when needed. create wraps the providers in a factory. get pulls one
 * UserService, BoletosService and EndPointConfigService per call and hands them to newInstance,
 * which calls the constructor directly. Nothing is cached here, so each get call yields a new view
 * model.
 */
package com.cydabex.fragments.requestcvv;

import com.cydabex.services.BoletosService;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.UserService;

import dagger.internal.Provider;

public final class RequestCVVPCIViewModel_Factory implements Provider<RequestCVVPCIViewModel> {
  private final javax.inject.Provider<UserService> userServiceProvider;

  private final javax.inject.Provider<BoletosService> boletosServiceProvider;

  private final javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider;

  public RequestCVVPCIViewModel_Factory(javax.inject.Provider<UserService> userServiceProvider,
      javax.inject.Provider<BoletosService> boletosServiceProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.boletosServiceProvider = boletosServiceProvider;
    this.endPointConfigServiceProvider = endPointConfigServiceProvider;
  }

  @Override
  public RequestCVVPCIViewModel get() {
    // Providers resolve left to right; if one throws, the later ones are not asked and no view
    // model is made.
    return newInstance(userServiceProvider.get(), boletosServiceProvider.get(), endPointConfigServiceProvider.get());
  }

  public static RequestCVVPCIViewModel_Factory create(javax.inject.Provider<UserService> userServiceProvider,
      javax.inject.Provider<BoletosService> boletosServiceProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigServiceProvider) {
    return new RequestCVVPCIViewModel_Factory(userServiceProvider, boletosServiceProvider, endPointConfigServiceProvider);
  }

  /**
   * Lets a caller that already holds the three services build a view model without any provider;
   * the argument order matches the constructor.
   */
  public static RequestCVVPCIViewModel newInstance(UserService userService,
      BoletosService boletosService, EndPointConfigService endPointConfigService) {
    return new RequestCVVPCIViewModel(userService, boletosService, endPointConfigService);
  }
}
