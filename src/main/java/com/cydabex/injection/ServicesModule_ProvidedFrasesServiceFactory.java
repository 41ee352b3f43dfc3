/*
 * Supplies FrasesService by calling ServicesModule.providedFrasesService and passing the result
 * through Preconditions.d. get() stores nothing, so each call reaches the module method, which
 * constructs a new FrasesService with no arguments.
 */
package com.cydabex.injection;

import com.cydabex.services.FrasesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidedFrasesServiceFactory implements Provider<FrasesService> {
  private final ServicesModule module;

  public ServicesModule_ProvidedFrasesServiceFactory(ServicesModule module) {
    this.module = module;
  }

  public static ServicesModule_ProvidedFrasesServiceFactory create(ServicesModule module) {
    return new ServicesModule_ProvidedFrasesServiceFactory(module);
  }

  public static FrasesService provideFrasesService(ServicesModule instance) {
    return Preconditions.d(instance.providedFrasesService());
  }

  @Override
  public FrasesService get() {
    return provideFrasesService(module);
  }
}
