/*
 * Creates BoletosViewModel instances for Dagger from two providers. get pulls a fresh value from
 * each provider on every call and passes both to the constructor through the static newInstance.
 * The constructor and create only store the providers, so no service is fetched until get runs.
 */
package app.fragments;

import app.services.EndPointConfigService;
import app.services.TicketService;

import di.DaggerFactory;

import javax.inject.Provider;

public final class ResultFactory implements DaggerFactory<BoletosViewModel> {
    private final Provider<TicketService> ticketServiceProvider;

    private final Provider<EndPointConfigService> endPointConfigServiceProvider;

    public ResultFactory(Provider<TicketService> ticketServiceProvider, Provider<EndPointConfigService> endPointConfigServiceProvider) {
	  this.ticketServiceProvider = ticketServiceProvider;
	  this.endPointConfigServiceProvider = endPointConfigServiceProvider;
  }

  @Override
  public BoletosViewModel get() {
    // Because both providers are asked again on each call, two calls can build view models with
    // different service instances if a provider does not cache.
    return newInstance(ticketServiceProvider.get(), endPointConfigServiceProvider.get());
  }

  public static ResultFactory create(Provider<TicketService> ticketServiceProvider, Provider<EndPointConfigService> endPointConfigServiceProvider) {
	  return new ResultFactory(ticketServiceProvider, endPointConfigServiceProvider);
  }

  public static BoletosViewModel newInstance(TicketService ticketService, EndPointConfigService stringFormatUtils) {
    return new BoletosViewModel(ticketService, stringFormatUtils);
  }
}
