/*
 * Supplies a TokenService built from preferences, a user service, a BoletosService and an
 * ITokenProvider. All four are resolved from providers inside get() and passed in that order to
 * ServicesModule.createTokenService. Because only providers are stored, none of the four is
 * created until a TokenService is requested. Each get() resolves them again and calls the module
 * again.
 */
package com.cydabex.injection;

import com.cydabex.push.ITokenProvider;
import com.cydabex.push.TokenService;
import com.cydabex.services.BoletosService;
import com.cydabex.services.UserService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesTokenServiceFactory implements Provider<TokenService> {
  private final ServicesModule module;

  private final javax.inject.Provider<PreferencesService> preferencesProvider;

  private final javax.inject.Provider<UserService> userServiceProvider;

  private final javax.inject.Provider<BoletosService> boletosServiceProvider;

  /**
   * A provider of an ITokenProvider, hence the doubled name. It yields the token source that is
   * passed last to the module.
   */
  private final javax.inject.Provider<ITokenProvider> tokenProviderProvider;

  public ServicesModule_ProvidesTokenServiceFactory(ServicesModule module,
      javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<UserService> userServiceProvider,
      javax.inject.Provider<BoletosService> boletosServiceProvider,
      javax.inject.Provider<ITokenProvider> tokenProviderProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.userServiceProvider = userServiceProvider;
    this.boletosServiceProvider = boletosServiceProvider;
    this.tokenProviderProvider = tokenProviderProvider;
  }

  @Override
  public TokenService get() {
    // Resolution order is preferences, user service, boletos service, token provider. If one
    // throws, the later ones are not resolved.
    return provideTokenService(module, preferencesProvider.get(), userServiceProvider.get(), boletosServiceProvider.get(), tokenProviderProvider.get());
  }

  /**
   * Mirrors the constructor, with the same argument order.
   */
  public static ServicesModule_ProvidesTokenServiceFactory create(ServicesModule module,
      javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<UserService> userServiceProvider,
      javax.inject.Provider<BoletosService> boletosServiceProvider,
      javax.inject.Provider<ITokenProvider> tokenProviderProvider) {
    return new ServicesModule_ProvidesTokenServiceFactory(module, preferencesProvider, userServiceProvider, boletosServiceProvider, tokenProviderProvider);
  }

  /**
   * Static path for ready instances. A null module result raises NullPointerException.
   */
  public static TokenService provideTokenService(ServicesModule instance,
      PreferencesService preferencesService, UserService userService,
      BoletosService boletosService, ITokenProvider tokenProvider) {
    return Preconditions.checkNotNullFromProvides(instance.createTokenService(preferencesService, userService, boletosService, tokenProvider));
  }
}
