/*
 * Supplies GoogleAnalytics with no graph dependencies; get delegates to the static proxy, which
 * invokes createGoogleAnalytics.
 */
package com.cydabex.injection;

import com.cydabex.services.analytics.GoogleAnalytics;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsModule_ProvidesGoogleAnalyticsFactory
    implements Provider<GoogleAnalytics> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvidesGoogleAnalyticsFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public GoogleAnalytics get() {
    return proxyProvidesGoogleAnalytics(module);
  }

  public static AnalyticsModule_ProvidesGoogleAnalyticsFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvidesGoogleAnalyticsFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException on a null module result and returns a
   * non-null one unchanged; each call yields a newly constructed object.
   */
  public static GoogleAnalytics proxyProvidesGoogleAnalytics(AnalyticsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createGoogleAnalytics());
  }
}
