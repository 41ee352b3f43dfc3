/*
 * Builds a new SplashViewModel on each get() call from the value the analytics provider returns at
 * that moment; create wraps the constructor, and newInstance builds one from a service already
 * resolved.
 */
package com.cydabex.login.viewModels;

import com.cydabex.services.analytics.AnalyticsService;

import dagger.internal.Provider;

public final class SplashViewModel_Factory implements Provider<SplashViewModel> {
  private final javax.inject.Provider<AnalyticsService> analyticsServiceProvider;

  public SplashViewModel_Factory(javax.inject.Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SplashViewModel get() {
    return newInstance(analyticsServiceProvider.get());
  }

  public static SplashViewModel_Factory create(javax.inject.Provider<AnalyticsService> analyticsServiceProvider) {
    return new SplashViewModel_Factory(analyticsServiceProvider);
  }

  public static SplashViewModel newInstance(AnalyticsService analyticsService) {
    return new SplashViewModel(analyticsService);
  }
}
