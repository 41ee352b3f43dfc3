package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cydabex.utils.FontManager;

import javax.inject.Provider;

/**
 * Supplies FontManager through AppModule2.provideUtils, which needs only a Context.
 */
public final class PreferencesManagerFactory implements Factory<FontManager> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  public PreferencesManagerFactory(AppModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PreferencesManagerFactory create(AppModule2 module,
      Provider<Context> contextProvider) {
    return new PreferencesManagerFactory(module, contextProvider);
  }

  public static FontManager providePreferencesManager(AppModule2 module, Context context) {
    // A null from provideUtils throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideUtils(context));
  }

  @Override
  public FontManager get() {
    return providePreferencesManager(module, contextProvider.get());
  }
}
