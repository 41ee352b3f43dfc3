/*
 * Builds MainActivityViewModel instances for dependency injection from seven providers. The
 * constructor and the static create only store the providers, and nothing is resolved until get()
 * runs. get() then pulls one service from each provider and hands them to newInstance, which calls
 * the view model constructor. The analytics dependency here is AnalyticsServiceKt, a different
 * type from the AnalyticsService used by PagoTarjetaViewModel_Factory. Adding, removing or
 * reordering a dependency means changing the fields, both constructor-like methods, get() and
 * newInstance together, because they all list the services in the same order.
 */
package com.cydabex.main;

import com.cydabex.services.BoletosService;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.UserService;
import com.cydabex.services.analytics.AnalyticsServiceKt;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.services.update.ConfianzaService;
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService;

import dagger.internal.Provider;

public final class MainActivityViewModel_Factory implements Provider<MainActivityViewModel> {
  /**
   * The seven provider fields are final and set once, in the same order as the constructor
   * parameters.
   */
  private final javax.inject.Provider<AnalyticsServiceKt> analyticsProvider;

  private final javax.inject.Provider<BoletosService> boletosProvider;

  private final javax.inject.Provider<UserService> userProvider;

  private final javax.inject.Provider<ViewModelExceptionManagerService> viewModelExceptionManagerProvider;

  private final javax.inject.Provider<PreferencesService> preferencesProvider;

  private final javax.inject.Provider<ConfianzaService> confianzaProvider;

  private final javax.inject.Provider<EndPointConfigService> endPointConfigProvider;

  public MainActivityViewModel_Factory(javax.inject.Provider<AnalyticsServiceKt> analyticsProvider,
      javax.inject.Provider<BoletosService> boletosProvider, javax.inject.Provider<UserService> userProvider,
      javax.inject.Provider<ViewModelExceptionManagerService> viewModelExceptionManagerProvider,
      javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<ConfianzaService> confianzaProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigProvider) {
    this.analyticsProvider = analyticsProvider;
    this.boletosProvider = boletosProvider;
    this.userProvider = userProvider;
    this.viewModelExceptionManagerProvider = viewModelExceptionManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.confianzaProvider = confianzaProvider;
    this.endPointConfigProvider = endPointConfigProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Each call creates a new view model. It resolves the providers in this order: analytics,
    // boletos, user, exception manager, preferences, confianza, end point config. An exception
    // from any provider stops the build at that point, and any providers after it are not called.
    return newInstance(analyticsProvider.get(), boletosProvider.get(), userProvider.get(), viewModelExceptionManagerProvider.get(), preferencesProvider.get(), confianzaProvider.get(), endPointConfigProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It performs no checks and stores whatever
   * providers it is given, including null, which would only fail later in get().
   */
  public static MainActivityViewModel_Factory create(javax.inject.Provider<AnalyticsServiceKt> analyticsProvider,
      javax.inject.Provider<BoletosService> boletosProvider, javax.inject.Provider<UserService> userProvider,
      javax.inject.Provider<ViewModelExceptionManagerService> viewModelExceptionManagerProvider,
      javax.inject.Provider<PreferencesService> preferencesProvider,
      javax.inject.Provider<ConfianzaService> confianzaProvider,
      javax.inject.Provider<EndPointConfigService> endPointConfigProvider) {
    return new MainActivityViewModel_Factory(analyticsProvider, boletosProvider, userProvider, viewModelExceptionManagerProvider, preferencesProvider, confianzaProvider, endPointConfigProvider);
  }

  /**
   * Takes already resolved services, so the view model can be built without providers. Each
   * argument is passed straight to the constructor.
   */
  public static MainActivityViewModel newInstance(AnalyticsServiceKt analyticsService,
      BoletosService boletosService, UserService userService,
      ViewModelExceptionManagerService viewModelExceptionManagerService,
      PreferencesService preferencesService, ConfianzaService confianzaService,
      EndPointConfigService endPointConfigService) {
    return new MainActivityViewModel(analyticsService, boletosService, userService, viewModelExceptionManagerService, preferencesService, confianzaService, endPointConfigService);
  }
}
