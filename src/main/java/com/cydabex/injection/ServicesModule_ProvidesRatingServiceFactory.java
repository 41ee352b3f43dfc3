/*
 * Supplies a RatingService by resolving a Context, preferences and an analytics service from their
 * providers and handing them to ServicesModule.createRatingService. Nothing is resolved at
 * construction. Each get() asks every provider again and calls the module again, keeping no
 * instance of its own.
 */
package com.cydabex.injection;

import android.content.Context;

import com.cydabex.services.RatingService;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.preferences.PreferencesService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_ProvidesRatingServiceFactory implements Provider<RatingService> {
  private final ServicesModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<PreferencesService> preferencesProvider;

  private final javax.inject.Provider<AnalyticsService> analyticsProvider;

  public ServicesModule_ProvidesRatingServiceFactory(ServicesModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<AnalyticsService> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RatingService get() {
    // Providers are queried in the module method's parameter order: context first, then
    // preferences, then analytics.
    return provideRatingService(module, contextProvider.get(), preferencesProvider.get(), analyticsProvider.get());
  }

  /**
   * Same as calling the constructor. Arguments must keep the order module, context, preferences,
   * analytics.
   */
  public static ServicesModule_ProvidesRatingServiceFactory create(ServicesModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<AnalyticsService> analyticsProvider) {
    return new ServicesModule_ProvidesRatingServiceFactory(module, contextProvider, preferencesProvider, analyticsProvider);
  }

  /**
   * Static path for callers that hold ready instances. checkNotNullFromProvides throws
   * NullPointerException if createRatingService returns null, so get() never hands back null.
   */
  public static RatingService provideRatingService(ServicesModule instance, Context context,
      PreferencesService preferencesService, AnalyticsService analyticsService) {
    return Preconditions.checkNotNullFromProvides(instance.createRatingService(context, preferencesService, analyticsService));
  }
}
