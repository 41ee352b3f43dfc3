package com.cydabex.injection;

import com.cydabex.services.analytics.CydaBexFirebaseAnalytics;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dependency-free provider. get() forwards to createCydaBexFirebaseAnalytics, and the module
 * returns a new instance each time it is asked.
 */
public final class AnalyticsModule_ProvidesCydaBexFirebaseAnalyticsFactory
    implements Provider<CydaBexFirebaseAnalytics> {
  /**
   * The only state; get reads it on every call.
   */
  private final AnalyticsModule module;

  public AnalyticsModule_ProvidesCydaBexFirebaseAnalyticsFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public CydaBexFirebaseAnalytics get() {
    return proxyProvidesCydaBexFirebaseAnalytics(module);
  }

  /**
   * Equivalent to the constructor; the graph uses it for wiring.
   */
  public static AnalyticsModule_ProvidesCydaBexFirebaseAnalyticsFactory create(
      AnalyticsModule module) {
    return new AnalyticsModule_ProvidesCydaBexFirebaseAnalyticsFactory(module);
  }

  /**
   * Wraps the module result in checkNotNullFromProvides, so a null return throws a
   * NullPointerException instead of reaching an injection site.
   */
  public static CydaBexFirebaseAnalytics proxyProvidesCydaBexFirebaseAnalytics(
      AnalyticsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createCydaBexFirebaseAnalytics());
  }
}
