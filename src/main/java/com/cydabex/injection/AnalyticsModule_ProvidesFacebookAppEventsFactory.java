/*
 * Provider for FacebookAppEvents with no dependencies. get forwards to the static proxy, which
 * calls createFacebookAppEvents and throws a NullPointerException if it returns null.
 */
package com.cydabex.injection;

import com.cydabex.services.analytics.FacebookAppEvents;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsModule_ProvidesFacebookAppEventsFactory
    implements Provider<FacebookAppEvents> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvidesFacebookAppEventsFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public FacebookAppEvents get() {
    return proxyProvidesFacebookAppEvents(module);
  }

  public static AnalyticsModule_ProvidesFacebookAppEventsFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvidesFacebookAppEventsFactory(module);
  }

  /**
   * Each call constructs a new FacebookAppEvents; reuse comes only from scoping around this
   * factory.
   */
  public static FacebookAppEvents proxyProvidesFacebookAppEvents(AnalyticsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createFacebookAppEvents());
  }
}
