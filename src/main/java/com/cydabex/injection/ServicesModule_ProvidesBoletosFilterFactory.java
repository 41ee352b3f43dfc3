/*
 * Supplies BoletosFilter from ServicesModule.providesBoletosFilter, which takes no arguments.
 * get() stores nothing, so each call has the module construct a new BoletosFilter and passes it
 * through Preconditions.d.
 */
package com.cydabex.injection;

import com.cydabex.services.BoletosFilter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesBoletosFilterFactory implements Provider<BoletosFilter> {
  private final ServicesModule module;

  public ServicesModule_ProvidesBoletosFilterFactory(ServicesModule module) {
    this.module = module;
  }

  public static ServicesModule_ProvidesBoletosFilterFactory create(ServicesModule module) {
    return new ServicesModule_ProvidesBoletosFilterFactory(module);
  }

  public static BoletosFilter provideBoletosFilter(ServicesModule instance) {
    return Preconditions.d(instance.providesBoletosFilter());
  }

  @Override
  public BoletosFilter get() {
    return provideBoletosFilter(module);
  }
}
