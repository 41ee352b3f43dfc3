/*
 * Supplies BoletoFilters through AppModule2.analyticsTracker, which takes no inputs. The result
 * passes through ProvisionChecks.checkProvided, and each get call builds a new object.
 */
package app.di;

import provision.InstanceFactory;
import provision.ProvisionChecks;
import app.services.BoletoFilters;

public final class AppModule_ProvideAnalyticsTrackerFactory implements InstanceFactory<BoletoFilters> {
  private final AppModule2 module;

  public AppModule_ProvideAnalyticsTrackerFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public BoletoFilters get() {
    return proxyProvide(module);
  }

  public static AppModule_ProvideAnalyticsTrackerFactory create(AppModule2 module) {
    return new AppModule_ProvideAnalyticsTrackerFactory(module);
  }

  public static BoletoFilters proxyProvide(AppModule2 instance) {
    return ProvisionChecks.checkProvided(instance.analyticsTracker());
  }
}
