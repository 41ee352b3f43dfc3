/*
 * Supplies a SugerenciaActivityViewModel by reading a ViewModelExceptionManagerService, a
 * PreferencesService and a BoletosService from providers, in that order, and passing them to its
 * constructor. Unlike the module-backed factories, it needs no module and calls the constructor
 * directly, so every get() produces a new view model. This PreferencesService is
 * com.cydabex.services.preferences.PreferencesService, a different type from the
 * preferences.PreferencesService that the app.di factories use.
 */
package app.injection2;

import com.cydabex.activities.SugerenciaActivityViewModel;

import dagger.internal.Factory;

import com.cydabex.utils.viewModel.ViewModelExceptionManagerService;
import com.cydabex.services.BoletosService;

import javax.inject.Provider;

import com.cydabex.services.preferences.PreferencesService;

public final class PlayServicesActivityFactory implements Factory<SugerenciaActivityViewModel> {
  private final Provider<ViewModelExceptionManagerService> httpClientProvider;

  private final Provider<PreferencesService> settingsProvider;

  private final Provider<BoletosService> sessionProvider;

  public PlayServicesActivityFactory(Provider<ViewModelExceptionManagerService> httpClientProvider,
      Provider<PreferencesService> settingsProvider, Provider<BoletosService> sessionProvider) {
    this.httpClientProvider = httpClientProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
  }

  public static PlayServicesActivityFactory create(Provider<ViewModelExceptionManagerService> httpClientProvider,
      Provider<PreferencesService> settingsProvider, Provider<BoletosService> sessionProvider) {
    return new PlayServicesActivityFactory(httpClientProvider, settingsProvider, sessionProvider);
  }

  public static SugerenciaActivityViewModel provideActivity(ViewModelExceptionManagerService httpClient,
      PreferencesService settings, BoletosService session) {
    // No null check is needed here, since a constructor call never yields null.
    return new SugerenciaActivityViewModel(httpClient, settings, session);
  }

  @Override
  public SugerenciaActivityViewModel get() {
    return provideActivity(httpClientProvider.get(), settingsProvider.get(), sessionProvider.get());
  }
}
