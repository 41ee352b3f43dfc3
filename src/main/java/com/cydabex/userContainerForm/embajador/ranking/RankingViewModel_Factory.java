/*
 * Builds RankingViewModel instances from three providers: boletos service, user service and
 * all-info store. get() asks each provider for a value on every call and hands the values to
 * newInstance, so each call yields a new view model. create is a static way to build this factory
 * from the same three providers.
 */
package com.cydabex.userContainerForm.embajador.ranking;

import com.cydabex.services.AllInfoStore;
import com.cydabex.services.BoletosService;
import com.cydabex.services.UserService;

import dagger.internal.Provider;

public final class RankingViewModel_Factory implements Provider<RankingViewModel> {
  private final javax.inject.Provider<BoletosService> boletosProvider;

  private final javax.inject.Provider<UserService> userServiceProvider;

  private final javax.inject.Provider<AllInfoStore> allInfoStoreProvider;

  /**
   * Holds the providers, not their values; nothing is fetched until get() runs.
   */
  public RankingViewModel_Factory(javax.inject.Provider<BoletosService> boletosProvider,
      javax.inject.Provider<UserService> userServiceProvider, javax.inject.Provider<AllInfoStore> allInfoStoreProvider) {
    this.boletosProvider = boletosProvider;
    this.userServiceProvider = userServiceProvider;
    this.allInfoStoreProvider = allInfoStoreProvider;
  }

  @Override
  public RankingViewModel get() {
    return newInstance(boletosProvider.get(), userServiceProvider.get(), allInfoStoreProvider.get());
  }

  public static RankingViewModel_Factory create(javax.inject.Provider<BoletosService> boletosProvider,
      javax.inject.Provider<UserService> userServiceProvider, javax.inject.Provider<AllInfoStore> allInfoStoreProvider) {
    return new RankingViewModel_Factory(boletosProvider, userServiceProvider, allInfoStoreProvider);
  }

  /**
   * Constructs the view model directly from ready service instances, with no providers involved.
   */
  public static RankingViewModel newInstance(BoletosService boletosService,
      UserService userService, AllInfoStore allInfoStore) {
    return new RankingViewModel(boletosService, userService, allInfoStore);
  }
}
