/*
 * Supplies an UpdateService by passing a Context and an AbstractHmsGmsUtils, each pulled from its
 * provider when get() runs, to ServicesModule.createUpdateService. The utils are injected by their
 * abstract type, so whatever binds that provider decides which concrete class arrives.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.update.UpdateService;
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesUpdateServiceFactory implements Provider<UpdateService> {
  private final ServicesModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AbstractHmsGmsUtils> hmsGmsUtilsProvider;

  public ServicesModule_ProvidesUpdateServiceFactory(ServicesModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AbstractHmsGmsUtils> hmsGmsUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.hmsGmsUtilsProvider = hmsGmsUtilsProvider;
  }

  @Override
  public UpdateService get() {
    // The Context is resolved before the utils. Each get() repeats both and calls the module
    // again.
    return provideUpdateService(module, contextProvider.get(), hmsGmsUtilsProvider.get());
  }

  public static ServicesModule_ProvidesUpdateServiceFactory create(ServicesModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AbstractHmsGmsUtils> hmsGmsUtilsProvider) {
    return new ServicesModule_ProvidesUpdateServiceFactory(module, contextProvider, hmsGmsUtilsProvider);
  }

  /**
   * Throws NullPointerException if createUpdateService returns null.
   */
  public static UpdateService provideUpdateService(ServicesModule instance, Context context,
      AbstractHmsGmsUtils hmsGmsUtils) {
    return Preconditions.checkNotNullFromProvides(instance.createUpdateService(context, hmsGmsUtils));
  }
}
