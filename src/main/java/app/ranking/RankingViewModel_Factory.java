/*
 * Dagger-style factory for RelationsViewModel. get() takes one instance from each provider in turn
 * (TicketService, UserService, AllInfoRepository) and passes them to newInstance, which calls the
 * constructor. The static create method builds the factory from the same three providers.
 */
package app.ranking;

import app.inject.DaggerFactory;

import app.services.AllInfoRepository;
import app.services.TicketService;
import com.cydabex.services.UserService;

import javax.inject.Provider;

public final class RankingViewModel_Factory implements DaggerFactory<RelationsViewModel> {
  /**
   * Despite its name, this provider supplies the TicketService; serviceProvider supplies the
   * AllInfoRepository.
   */
  private final Provider<TicketService> repositoryProvider;

  private final Provider<UserService> userProvider;

  private final Provider<AllInfoRepository> serviceProvider;

  public RankingViewModel_Factory(Provider<TicketService> repositoryProvider,
      Provider<UserService> userProvider, Provider<AllInfoRepository> serviceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RelationsViewModel get() {
    // Each call asks the providers again, so whether dependencies are shared depends on their
    // scopes.
    return newInstance(repositoryProvider.get(), userProvider.get(), serviceProvider.get());
  }

  public static RankingViewModel_Factory create(Provider<TicketService> repositoryProvider,
      Provider<UserService> userProvider, Provider<AllInfoRepository> serviceProvider) {
    return new RankingViewModel_Factory(repositoryProvider, userProvider, serviceProvider);
  }

  public static RelationsViewModel newInstance(TicketService repository, UserService userService,
      AllInfoRepository serv) {
    return new RelationsViewModel(repository, userService, serv);
  }
}
