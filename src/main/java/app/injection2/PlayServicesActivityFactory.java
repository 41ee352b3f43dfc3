package app.injection2;

import com.cydabex.activities.SugerenciaActivityViewModel;

import dagger.internal.Factory;

import app.error.events.ErrorEvents;
import app.services.TicketService;

import javax.inject.Provider;

import preferences.PreferencesService;

/**
 * Builds a new SugerenciaActivityViewModel on every get(), since nothing in this class caches it.
 */
public final class PlayServicesActivityFactory implements Factory<SugerenciaActivityViewModel> {
  private final Provider<ErrorEvents> httpClientProvider;

  private final Provider<PreferencesService> settingsProvider;

  private final Provider<TicketService> sessionProvider;

  public PlayServicesActivityFactory(Provider<ErrorEvents> httpClientProvider,
      Provider<PreferencesService> settingsProvider, Provider<TicketService> sessionProvider) {
    this.httpClientProvider = httpClientProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
  }

  public static PlayServicesActivityFactory create(Provider<ErrorEvents> httpClientProvider,
      Provider<PreferencesService> settingsProvider, Provider<TicketService> sessionProvider) {
    return new PlayServicesActivityFactory(httpClientProvider, settingsProvider, sessionProvider);
  }

  /**
   * Static, so it can build without a factory instance. Arguments reach the constructor in this
   * exact order.
   */
  public static SugerenciaActivityViewModel provideActivity(ErrorEvents httpClient,
      PreferencesService settings, TicketService session) {
    return new SugerenciaActivityViewModel(httpClient, settings, session);
  }

  @Override
  public SugerenciaActivityViewModel get() {
    // Each get() resolves all three providers again.
    return provideActivity(httpClientProvider.get(), settingsProvider.get(), sessionProvider.get());
  }
}
