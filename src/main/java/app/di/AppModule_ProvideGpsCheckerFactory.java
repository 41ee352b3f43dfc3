package app.di;

import platform.HmsGmsUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger's factory for AppModule.provideGpsChecker (AppModule is Kotlin, which javac's Dagger doesn't process, so
 * its factories are written out as the first commit does for GmsModule's).
 */
public final class AppModule_ProvideGpsCheckerFactory implements Provider<HmsGmsUtils> {
  private final AppModule module;

  public AppModule_ProvideGpsCheckerFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideGpsCheckerFactory create(AppModule module) {
    return new AppModule_ProvideGpsCheckerFactory(module);
  }

  public static HmsGmsUtils provideGpsChecker(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGpsChecker());
  }

  @Override
  public HmsGmsUtils get() {
    return provideGpsChecker(module);
  }
}
