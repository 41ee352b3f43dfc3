/*
 * Supplies EndpointResourceAdapter through AppModule2.localeFormatter, passing LocationService,
 * Context and EndPointConfigService in that order. get reads the three providers and calls
 * proxyProvide, which runs the module method and passes the result through
 * ProvisionChecks.checkProvided.
 */
package app.di;

import android.content.Context;

import provision.InstanceFactory;
import provision.ProvisionChecks;
import app.services.EndPointConfigService;
import app.services.EndpointResourceAdapter;
import app.services.LocationService;

import javax.inject.Provider;

public final class AppModule_ProvideLocaleFormatterFactory implements InstanceFactory<EndpointResourceAdapter> {
  private final AppModule2 module;

  private final Provider<LocationService> bindingProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EndPointConfigService> configProvider;

  public AppModule_ProvideLocaleFormatterFactory(AppModule2 module,
      Provider<LocationService> bindingProvider, Provider<Context> contextProvider,
      Provider<EndPointConfigService> configProvider) {
    this.module = module;
    this.bindingProvider = bindingProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public EndpointResourceAdapter get() {
    // localeFormatter reads Locale.getDefault() on each run, so every get here builds an adapter
    // with the default locale current at that call.
    return proxyProvide(module, bindingProvider.get(), contextProvider.get(), configProvider.get());
  }

  public static AppModule_ProvideLocaleFormatterFactory create(AppModule2 module,
      Provider<LocationService> bindingProvider, Provider<Context> contextProvider,
      Provider<EndPointConfigService> configProvider) {
    return new AppModule_ProvideLocaleFormatterFactory(module, bindingProvider, contextProvider, configProvider);
  }

  public static EndpointResourceAdapter proxyProvide(AppModule2 instance,
      LocationService binding, Context context, EndPointConfigService config) {
    // The argument order binding, context, config must match localeFormatter's parameters, because
    // they are passed by position.
    return ProvisionChecks.checkProvided(instance.localeFormatter(binding, context, config));
  }
}
