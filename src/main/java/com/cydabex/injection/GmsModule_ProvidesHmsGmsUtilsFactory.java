/*
 * Supplies the AbstractHmsGmsUtils returned by GmsModule.providesHmsGmsUtils, which needs nothing
 * but the module. get() and the static method call the module again on every request, and
 * checkNotNullFromProvides turns a null result into a NullPointerException.
 */
package com.cydabex.injection;

import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GmsModule_ProvidesHmsGmsUtilsFactory implements Provider<AbstractHmsGmsUtils> {
  private final GmsModule module;

  public GmsModule_ProvidesHmsGmsUtilsFactory(GmsModule module) {
    this.module = module;
  }

  public static GmsModule_ProvidesHmsGmsUtilsFactory create(GmsModule module) {
    return new GmsModule_ProvidesHmsGmsUtilsFactory(module);
  }

  public static AbstractHmsGmsUtils providesHmsGmsUtils(GmsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesHmsGmsUtils());
  }

  @Override
  public AbstractHmsGmsUtils get() {
    return providesHmsGmsUtils(module);
  }
}
