package app.inject;

import ai.f_2;

import services.EndPointConfigService;
import app.services.TicketService;
import app.services.UserService;

import javax.inject.Provider;

public final class RenderFactory implements f_2<CvvViewModel>
{
  private final Provider<UserService> userServiceProvider;

  private final Provider<TicketService> repositoryProvider;

  private final Provider<EndPointConfigService> cacheProvider;

  public RenderFactory(Provider<UserService> userServiceProvider,
    Provider<TicketService> repositoryProvider,
    Provider<EndPointConfigService> cacheProvider)
  {
    this.userServiceProvider = userServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  public static RenderFactory create(Provider<UserService> userServiceProvider,
      Provider<TicketService> repositoryProvider,
      Provider<EndPointConfigService> cacheProvider)
  {
    return new RenderFactory(userServiceProvider, repositoryProvider, cacheProvider);
  }

  public static CvvViewModel newInstance(UserService service, TicketService repository,
      EndPointConfigService cache)
  {
    return new CvvViewModel(service, repository, cache);
  }

  @Override
  public CvvViewModel get()
  {
    return newInstance(userServiceProvider.get(), repositoryProvider.get(), cacheProvider.get());
  }
}
