/*
 * Supplies AppIndexingInfoManagerService by resolving a Context and an AbstractHmsGmsUtils from
 * providers and passing them to ServicesModule.providesAppIndexingInfoManagerService. create wraps
 * the constructor and the static method takes already resolved values. get() resolves both
 * providers on every call without keeping the result.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.appindexing.AppIndexingInfoManagerService;
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesAppIndexingInfoManagerServiceFactory implements Provider<AppIndexingInfoManagerService> {
  private final ServicesModule module;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Named utilsProvider here, while the static method calls the same value hmsGmsUtils; both carry
   * the AbstractHmsGmsUtils binding.
   */
  private final javax.inject.Provider<AbstractHmsGmsUtils> utilsProvider;

  public ServicesModule_ProvidesAppIndexingInfoManagerServiceFactory(ServicesModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AbstractHmsGmsUtils> utilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
  }

  public static ServicesModule_ProvidesAppIndexingInfoManagerServiceFactory create(
      ServicesModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AbstractHmsGmsUtils> utilsProvider) {
    return new ServicesModule_ProvidesAppIndexingInfoManagerServiceFactory(module, contextProvider, utilsProvider);
  }

  public static AppIndexingInfoManagerService provideAppIndexingInfoManagerService(
      ServicesModule instance, Context context, AbstractHmsGmsUtils hmsGmsUtils) {
    return Preconditions.d(instance.providesAppIndexingInfoManagerService(context, hmsGmsUtils));
  }

  @Override
  public AppIndexingInfoManagerService get() {
    // The Context provider is asked before the utils provider, matching the module method's
    // parameter order.
    return provideAppIndexingInfoManagerService(module, contextProvider.get(), utilsProvider.get());
  }
}
