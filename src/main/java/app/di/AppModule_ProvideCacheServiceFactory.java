package app.di;

import app.notification.TokenProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger's factory for AppModule.provideCacheService (AppModule is Kotlin, which javac's Dagger doesn't process, so
 * its factories are written out as the first commit does for GmsModule's).
 */
public final class AppModule_ProvideCacheServiceFactory implements Provider<TokenProvider> {
  private final AppModule module;

  public AppModule_ProvideCacheServiceFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideCacheServiceFactory create(AppModule module) {
    return new AppModule_ProvideCacheServiceFactory(module);
  }

  public static TokenProvider provideCacheService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheService());
  }

  @Override
  public TokenProvider get() {
    return provideCacheService(module);
  }
}
