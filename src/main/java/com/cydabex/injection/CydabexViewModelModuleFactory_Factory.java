package com.cydabex.injection;

import dagger.internal.Provider;

import java.util.Map;

public final class CydabexViewModelModuleFactory_Factory implements Provider {
  private final javax.inject.Provider mapProvider;

  public CydabexViewModelModuleFactory_Factory(javax.inject.Provider mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public CydabexViewModelModuleFactory get() {
    // The map is read from its provider on every get(), so each call builds a new
    // CydabexViewModelModuleFactory over the map returned at that moment.
    return newInstance((Map) mapProvider.get());
  }

  public static CydabexViewModelModuleFactory_Factory create(javax.inject.Provider mapProvider) {
    return new CydabexViewModelModuleFactory_Factory(mapProvider);
  }

  public static CydabexViewModelModuleFactory newInstance(Map map) {
    return new CydabexViewModelModuleFactory(map);
  }
}
