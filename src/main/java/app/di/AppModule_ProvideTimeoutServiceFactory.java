package app.di;

import app.scanner.ScanViewFactory;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger's factory for AppModule.provideTimeoutService (AppModule is Kotlin, which javac's Dagger doesn't process, so
 * its factories are written out as the first commit does for GmsModule's).
 */
public final class AppModule_ProvideTimeoutServiceFactory implements Provider<ScanViewFactory> {
  private final AppModule module;

  public AppModule_ProvideTimeoutServiceFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideTimeoutServiceFactory create(AppModule module) {
    return new AppModule_ProvideTimeoutServiceFactory(module);
  }

  public static ScanViewFactory provideTimeoutService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTimeoutService());
  }

  @Override
  public ScanViewFactory get() {
    return provideTimeoutService(module);
  }
}
