package app.di;

import app.fragments.AdministrationMapFragment;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger's factory for AppModule.provideMapFragment (AppModule is Kotlin, which javac's Dagger doesn't process, so
 * its factories are written out as the first commit does for GmsModule's).
 */
public final class AppModule_ProvideMapFragmentFactory implements Provider<AdministrationMapFragment> {
  private final AppModule module;

  public AppModule_ProvideMapFragmentFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideMapFragmentFactory create(AppModule module) {
    return new AppModule_ProvideMapFragmentFactory(module);
  }

  public static AdministrationMapFragment provideMapFragment(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapFragment());
  }

  @Override
  public AdministrationMapFragment get() {
    return provideMapFragment(module);
  }
}
