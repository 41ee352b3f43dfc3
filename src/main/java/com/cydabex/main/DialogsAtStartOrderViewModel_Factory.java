/*
 * Builds DialogsAtStartOrderViewModel instances for dependency injection. The constructor and the
 * static create only store five providers; get() asks each one for its service at call time and
 * passes the results to newInstance, which is the one place that calls the view model constructor.
 * Argument order is the same in all four members: boletos, user, preferences, end point config,
 * rating.
 */
package com.cydabex.main;

import com.cydabex.services.BoletosService;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.RatingService;
import com.cydabex.services.UserService;
import preferences.PreferencesService;

import dagger.internal.Provider;

/**
 * The fields are never reassigned after construction, so the same providers serve every later
 * get() call.
 */
public final class DialogsAtStartOrderViewModel_Factory implements Provider<DialogsAtStartOrderViewModel> {
  private final javax.inject.Provider<BoletosService> boletosProvider;

  private final javax.inject.Provider<UserService> userProvider;

  /**
   * PreferencesService is imported here from the preferences package, not from
   * com.cydabex.services.preferences as in MainActivityViewModel_Factory, so a binding for this
   * type must match this import.
   */
  private final javax.inject.Provider<PreferencesService> preferencesProvider;

  private final javax.inject.Provider<EndPointConfigService> endPointConfigProvider;

  private final javax.inject.Provider<RatingService> ratingProvider;

  public DialogsAtStartOrderViewModel_Factory(javax.inject.Provider<BoletosService> boletosProvider,
      javax.inject.Provider<UserService> userProvider, javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigProvider,
      javax.inject.Provider<RatingService> ratingProvider) {
    this.boletosProvider = boletosProvider;
    this.userProvider = userProvider;
    this.preferencesProvider = preferencesProvider;
    this.endPointConfigProvider = endPointConfigProvider;
    this.ratingProvider = ratingProvider;
  }

  @Override
  public DialogsAtStartOrderViewModel get() {
    // Each call resolves the five providers left to right and builds a new view model with new. If
    // any provider.get() throws, the exception propagates and no view model is created.
    return newInstance(boletosProvider.get(), userProvider.get(), preferencesProvider.get(), endPointConfigProvider.get(), ratingProvider.get());
  }

  public static DialogsAtStartOrderViewModel_Factory create(
      javax.inject.Provider<BoletosService> boletosProvider, javax.inject.Provider<UserService> userProvider,
      javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigProvider,
      javax.inject.Provider<RatingService> ratingProvider) {
    return new DialogsAtStartOrderViewModel_Factory(boletosProvider, userProvider, preferencesProvider, endPointConfigProvider, ratingProvider);
  }

  /**
   * Callers that already hold the five services can build the view model here directly, without
   * any providers.
   */
  public static DialogsAtStartOrderViewModel newInstance(BoletosService boletosService,
      UserService userService, PreferencesService preferencesService,
      EndPointConfigService endPointConfigService, RatingService ratingService) {
    return new DialogsAtStartOrderViewModel(boletosService, userService, preferencesService, endPointConfigService, ratingService);
  }
}
