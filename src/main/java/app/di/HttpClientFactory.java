/*
 * Supplies ErrorEvents from AppModule2.provideImageLoader, which takes no arguments, so the
 * factory needs no providers and holds only the module. A null from that method makes
 * provideHttpClient throw a NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.error.events.ErrorEvents;

public final class HttpClientFactory implements Factory<ErrorEvents> {
  private final AppModule2 module;

  public HttpClientFactory(AppModule2 module) {
    this.module = module;
  }

  public static HttpClientFactory create(AppModule2 module) {
    return new HttpClientFactory(module);
  }

  public static ErrorEvents provideHttpClient(AppModule2 module) {
    return Preconditions.checkNotNullFromProvides(module.provideImageLoader());
  }

  @Override
  public ErrorEvents get() {
    return provideHttpClient(module);
  }
}
