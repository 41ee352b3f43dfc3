/*
 * Supplies the ITokenProvider returned by GmsModule.providesTokenProvider, with the module as its
 * only dependency. get() forwards to the static method, which calls the module on each request and
 * throws a NullPointerException through checkNotNullFromProvides if the result is null.
 */
package com.cydabex.injection;

import com.cydabex.push.ITokenProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GmsModule_ProvidesTokenProviderFactory implements Provider<ITokenProvider> {
  private final GmsModule module;

  public GmsModule_ProvidesTokenProviderFactory(GmsModule module) {
    this.module = module;
  }

  public static GmsModule_ProvidesTokenProviderFactory create(GmsModule module) {
    return new GmsModule_ProvidesTokenProviderFactory(module);
  }

  public static ITokenProvider providesTokenProvider(GmsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesTokenProvider());
  }

  @Override
  public ITokenProvider get() {
    return providesTokenProvider(module);
  }
}
