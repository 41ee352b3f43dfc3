/*
 * Supplies an AbstractCameraSourceConfiguratorService by asking a GmsModule for one through the
 * static proxy on each get call; checkNotNullFromProvides turns a null answer into a
 * NullPointerException.
 */
package com.cydabex.injection;

import com.cydabex.scanner.camera.AbstractCameraSourceConfiguratorService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GmsModule_ProvidesCameraSourceConfiguratorServiceFactory
    implements Provider<AbstractCameraSourceConfiguratorService> {
  private final GmsModule module;

  public GmsModule_ProvidesCameraSourceConfiguratorServiceFactory(GmsModule module) {
    this.module = module;
  }

  @Override
  public AbstractCameraSourceConfiguratorService get() {
    return proxyProvidesCameraSourceConfiguratorService(module);
  }

  public static GmsModule_ProvidesCameraSourceConfiguratorServiceFactory create(GmsModule module) {
    return new GmsModule_ProvidesCameraSourceConfiguratorServiceFactory(module);
  }

  /**
   * Callers only see the abstract type, so the concrete configurator is whatever
   * providesCameraSourceConfigurator returns.
   */
  public static AbstractCameraSourceConfiguratorService proxyProvidesCameraSourceConfiguratorService(
      GmsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCameraSourceConfigurator());
  }
}
