package app.di;

import provision.InstanceFactory;
import provision.ProvisionChecks;
import app.network.RestClient;
import app.services.LocationService;
import app.services.SyrelixService;
import preferences.PreferencesService;

import javax.inject.Provider;

/**
 * Supplies SyrelixService through AppModule2.resultParser, taking its RestClient, PreferencesService
 * and LocationService from the providers passed in.
 */
public final class AppModule_ProvideResultParserFactory implements InstanceFactory<SyrelixService> {
  private final AppModule2 module;

  private final Provider<RestClient> gameProvider;

  private final Provider<PreferencesService> authProvider;

  private final Provider<LocationService> cfgProvider;

  public AppModule_ProvideResultParserFactory(AppModule2 module,
      Provider<RestClient> gameProvider, Provider<PreferencesService> authProvider,
      Provider<LocationService> cfgProvider) {
    this.module = module;
    this.gameProvider = gameProvider;
    this.authProvider = authProvider;
    this.cfgProvider = cfgProvider;
  }

  @Override
  public SyrelixService get() {
    // Every call reads all three providers again and reruns resultParser, which constructs a new
    // SyrelixService, so any single-instance reuse must come from whatever wraps this factory.
    return proxyProvide(module, gameProvider.get(), authProvider.get(), cfgProvider.get());
  }

  public static AppModule_ProvideResultParserFactory create(AppModule2 module,
      Provider<RestClient> gameProvider, Provider<PreferencesService> authProvider,
      Provider<LocationService> cfgProvider) {
    return new AppModule_ProvideResultParserFactory(module, gameProvider, authProvider, cfgProvider);
  }

  /**
   * Static entry for callers already holding the instances; argument order must match
   * resultParser.
   */
  public static SyrelixService proxyProvide(AppModule2 instance, RestClient game,
      PreferencesService auth, LocationService cfg) {
    return ProvisionChecks.checkProvided(instance.resultParser(game, auth, cfg));
  }
}
