/*
 * Supplies an UpdateTask by passing a Context and an HmsGmsUtils, drawn from two providers in that
 * order, through provideGeoRepository to AppModule2.provideNotifications. No result is stored, so
 * each get() repeats both lookups and the module call.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.error2.UpdateTask;

import javax.inject.Provider;

import platform.HmsGmsUtils;

public final class GeoRepositoryFactory implements Factory<UpdateTask> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<HmsGmsUtils> analyticsProvider;

  public GeoRepositoryFactory(AppModule2 module, Provider<Context> contextProvider,
      Provider<HmsGmsUtils> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static GeoRepositoryFactory create(AppModule2 module, Provider<Context> contextProvider,
      Provider<HmsGmsUtils> analyticsProvider) {
    return new GeoRepositoryFactory(module, contextProvider, analyticsProvider);
  }

  public static UpdateTask provideGeoRepository(AppModule2 module, Context context,
      HmsGmsUtils analytics) {
    // A null from provideNotifications makes checkNotNullFromProvides throw a NullPointerException
    // instead of returning it, so the result here is always non-null.
    return Preconditions.checkNotNullFromProvides(module.provideNotifications(context, analytics));
  }

  @Override
  public UpdateTask get() {
    return provideGeoRepository(module, contextProvider.get(), analyticsProvider.get());
  }
}
