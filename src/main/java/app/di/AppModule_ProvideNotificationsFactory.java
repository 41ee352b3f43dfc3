/*
 * Supplies an ImageCache through AppModule2.imageCache, from a Context and an HmsGmsUtils. get
 * reads both providers and calls proxyProvide, which passes the module's result through
 * ProvisionChecks.checkProvided.
 */
package app.di;

import android.content.Context;

import provision.InstanceFactory;
import provision.ProvisionChecks;
import images.ImageCache;
import platform.HmsGmsUtils;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationsFactory implements InstanceFactory<ImageCache> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  /**
   * Despite its name, this provider yields the HmsGmsUtils value that goes in as the second
   * argument.
   */
  private final Provider<HmsGmsUtils> imageCacheProvider;

  public AppModule_ProvideNotificationsFactory(AppModule2 module,
      Provider<Context> contextProvider, Provider<HmsGmsUtils> imageCacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.imageCacheProvider = imageCacheProvider;
  }

  @Override
  public ImageCache get() {
    // Context is read first and HmsGmsUtils second, matching imageCache's parameter order.
    return proxyProvide(module, contextProvider.get(), imageCacheProvider.get());
  }

  public static AppModule_ProvideNotificationsFactory create(AppModule2 module,
      Provider<Context> contextProvider, Provider<HmsGmsUtils> imageCacheProvider) {
    return new AppModule_ProvideNotificationsFactory(module, contextProvider, imageCacheProvider);
  }

  public static ImageCache proxyProvide(AppModule2 instance, Context context,
      HmsGmsUtils imageCache) {
    return ProvisionChecks.checkProvided(instance.imageCache(context, imageCache));
  }
}
