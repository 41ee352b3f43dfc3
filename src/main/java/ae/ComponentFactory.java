/*
 * Supplies ControlAndElroRoViewModel instances to the injection framework through the
 * DaggerFactory interface. The constructor or the static create() stores four providers. Each
 * get() call pulls one value from every provider and passes them by position to newInstance, which
 * calls the view model constructor. So the provider stored as authProvider feeds the
 * PreferencesService parameter, and the other three follow the same order.
 */
package ae;

import app.di.DaggerFactory;

import app.error.events.ErrorEvents;
import app.elroro.ElroRoService;
import app.services.EndPointConfigService;

import javax.inject.Provider;

import preferences.PreferencesService;

/**
 * Builds a ControlAndElroRoViewModel from four providers.
 */
public final class ComponentFactory implements DaggerFactory {
  private final Provider<PreferencesService> authProvider;

  private final Provider<ElroRoService> settingsProvider;

  private final Provider<EndPointConfigService> repositoryProvider;

  private final Provider<ErrorEvents> preferencesProvider;

  public ComponentFactory(Provider<PreferencesService> authProvider,
      Provider<ElroRoService> settingsProvider,
      Provider<EndPointConfigService> repositoryProvider,
      Provider<ErrorEvents> preferencesProvider) {
    this.authProvider = authProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ControlAndElroRoViewModel get() {
    // A new view model is built on every call, and the providers are asked again each time.
    // Whether the four services are shared between view models therefore depends on how those
    // providers are scoped.
    return newInstance(authProvider.get(), settingsProvider.get(), repositoryProvider.get(), preferencesProvider.get());
  }

  public static ComponentFactory create(Provider<PreferencesService> authProvider,
      Provider<ElroRoService> settingsProvider,
      Provider<EndPointConfigService> repositoryProvider,
      Provider<ErrorEvents> preferencesProvider) {
    return new ComponentFactory(authProvider, settingsProvider, repositoryProvider, preferencesProvider);
  }

  public static ControlAndElroRoViewModel newInstance(PreferencesService auth,
      ElroRoService settings, EndPointConfigService repository, ErrorEvents preferences) {
    return new ControlAndElroRoViewModel(auth, settings, repository, preferences);
  }
}
