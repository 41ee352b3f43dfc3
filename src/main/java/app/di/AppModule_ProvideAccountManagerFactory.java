/*
 * Builds a TicketService on demand by reading twelve providers and passing their values, together
 * with the AppModule2 instance, to accountManager. get resolves every provider and calls
 * proxyProvide, which invokes the module method and passes the result through
 * ProvisionChecks.checkProvided. create is a static shortcut to the constructor. The factory keeps
 * no instance of its own, so each get call runs accountManager again.
 */
package app.di;

import android.content.Context;

import provision.InstanceFactory;
import provision.ProvisionChecks;
import analytics.AnalyticsService;
import app.network.RestClient;
import app.error2.UpdateTask;
import app.services.EndPointConfigService;
import app.services.EventsService;
import app.services.JuegosService;
import app.services.LocationService;
import app.services.SorteoService;
import app.services.TicketService;
import images.ImageCache;
import preferences.PreferencesService;

import javax.inject.Provider;

public final class AppModule_ProvideAccountManagerFactory implements InstanceFactory<TicketService> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesService> authProvider;

  private final Provider<SorteoService> syncProvider;

  /**
   * Supplies the fourth accountManager argument, the parameter that accountManager names
   * pgTicketService.
   */
  private final Provider<tickets.TicketService> cryptoProvider;

  private final Provider<AnalyticsService> walletProvider;

  private final Provider<RestClient> gameProvider;

  private final Provider<LocationService> bindingProvider;

  private final Provider<JuegosService> settingsProvider;

  /**
   * Supplies the ninth argument, the parameter that accountManager names imageCache.
   */
  private final Provider<ImageCache> receiptProvider;

  /**
   * Supplies the tenth argument, the UpdateTask.
   */
  private final Provider<UpdateTask> notificationProvider;

  private final Provider<EndPointConfigService> configProvider;

  private final Provider<EventsService> userProvider;

  public AppModule_ProvideAccountManagerFactory(AppModule2 module,
      Provider<Context> contextProvider, Provider<PreferencesService> authProvider,
      Provider<SorteoService> syncProvider, Provider<tickets.TicketService> cryptoProvider,
      Provider<AnalyticsService> walletProvider, Provider<RestClient> gameProvider,
      Provider<LocationService> bindingProvider, Provider<JuegosService> settingsProvider,
      Provider<ImageCache> receiptProvider, Provider<UpdateTask> notificationProvider,
      Provider<EndPointConfigService> configProvider, Provider<EventsService> userProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
    this.syncProvider = syncProvider;
    this.cryptoProvider = cryptoProvider;
    this.walletProvider = walletProvider;
    this.gameProvider = gameProvider;
    this.bindingProvider = bindingProvider;
    this.settingsProvider = settingsProvider;
    this.receiptProvider = receiptProvider;
    this.notificationProvider = notificationProvider;
    this.configProvider = configProvider;
    this.userProvider = userProvider;
  }

  @Override
  public TicketService get() {
    // Java evaluates arguments left to right, so the providers are read in accountManager's
    // parameter order, and any dependency they build is built in that order.
    return proxyProvide(module, contextProvider.get(), authProvider.get(), syncProvider.get(), cryptoProvider.get(), walletProvider.get(), gameProvider.get(), bindingProvider.get(), settingsProvider.get(), receiptProvider.get(), notificationProvider.get(), configProvider.get(), userProvider.get());
  }

  public static AppModule_ProvideAccountManagerFactory create(AppModule2 module,
      Provider<Context> contextProvider, Provider<PreferencesService> authProvider,
      Provider<SorteoService> syncProvider, Provider<tickets.TicketService> cryptoProvider,
      Provider<AnalyticsService> walletProvider, Provider<RestClient> gameProvider,
      Provider<LocationService> bindingProvider, Provider<JuegosService> settingsProvider,
      Provider<ImageCache> receiptProvider, Provider<UpdateTask> notificationProvider,
      Provider<EndPointConfigService> configProvider, Provider<EventsService> userProvider) {
    return new AppModule_ProvideAccountManagerFactory(module, contextProvider, authProvider, syncProvider, cryptoProvider, walletProvider, gameProvider, bindingProvider, settingsProvider, receiptProvider, notificationProvider, configProvider, userProvider);
  }

  public static TicketService proxyProvide(AppModule2 instance, Context context,
      PreferencesService auth, SorteoService sync, tickets.TicketService crypto, AnalyticsService wallet,
      RestClient game, LocationService binding, JuegosService settings, ImageCache receipt,
      UpdateTask notification, EndPointConfigService config, EventsService user) {
    // Arguments are forwarded by position. In this list, wallet is the AnalyticsService, game the
    // RestClient, binding the LocationService and settings the JuegosService.
    return ProvisionChecks.checkProvided(instance.accountManager(context, auth, sync, crypto, wallet, game, binding, settings, receipt, notification, config, user));
  }
}
