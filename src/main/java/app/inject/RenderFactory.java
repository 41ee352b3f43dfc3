/*
 * Provider-backed factory for CvvViewModel. It is built through create from providers of
 * UserService, BoletosService and EndPointConfigService. Each get() takes one value from each
 * provider and constructs a new CvvViewModel through newInstance. It implements f_2 typed on
 * CvvViewModel, and get() is its override.
 */
package app.inject;

import ai.f_2;

import app.services.EndPointConfigService;
import com.cydabex.services.BoletosService;
import com.cydabex.services.UserService;

import javax.inject.Provider;

public final class RenderFactory implements f_2<CvvViewModel>
{
  private final Provider<UserService> userServiceProvider;

  private final Provider<BoletosService> repositoryProvider;

  private final Provider<EndPointConfigService> cacheProvider;

  public RenderFactory(Provider<UserService> userServiceProvider,
    Provider<BoletosService> repositoryProvider,
    Provider<EndPointConfigService> cacheProvider)
  {
    this.userServiceProvider = userServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  public static RenderFactory create(Provider<UserService> userServiceProvider,
      Provider<BoletosService> repositoryProvider,
      Provider<EndPointConfigService> cacheProvider)
  {
    return new RenderFactory(userServiceProvider, repositoryProvider, cacheProvider);
  }

  public static CvvViewModel newInstance(UserService service, BoletosService repository,
      EndPointConfigService cache)
  {
    // The arguments go to the CvvViewModel constructor by position, so this order must match that
    // constructor's parameter order.
    return new CvvViewModel(service, repository, cache);
  }

  @Override
  public CvvViewModel get()
  {
    return newInstance(userServiceProvider.get(), repositoryProvider.get(), cacheProvider.get());
  }
}
