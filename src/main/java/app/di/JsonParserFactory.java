/*
 * Supplies a GoogleAnalyticsTracker from the argument-free ServiceModule.provideJsonParser,
 * rejecting null. That method constructs a new tracker on every call and this class caches
 * nothing, so each get() returns a different object.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import analytics.GoogleAnalyticsTracker;

public final class JsonParserFactory implements Factory<GoogleAnalyticsTracker> {
  private final ServiceModule module;

  public JsonParserFactory(ServiceModule module) {
    this.module = module;
  }

  public static JsonParserFactory create(ServiceModule module) {
    return new JsonParserFactory(module);
  }

  public static GoogleAnalyticsTracker provideJsonParser(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideJsonParser());
  }

  @Override
  public GoogleAnalyticsTracker get() {
    return provideJsonParser(module);
  }
}
