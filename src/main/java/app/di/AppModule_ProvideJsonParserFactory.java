/*
 * Supplies PhraseService through AppModule2.jsonParser, which takes no inputs. Its result passes
 * through ProvisionChecks.checkProvided, and each get call returns a newly built object.
 */
package app.di;

import provision.InstanceFactory;
import provision.ProvisionChecks;
import app.services.PhraseService;

public final class AppModule_ProvideJsonParserFactory implements InstanceFactory<PhraseService> {
  private final AppModule2 module;

  public AppModule_ProvideJsonParserFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public PhraseService get() {
    return proxyProvide(module);
  }

  public static AppModule_ProvideJsonParserFactory create(AppModule2 module) {
    return new AppModule_ProvideJsonParserFactory(module);
  }

  public static PhraseService proxyProvide(AppModule2 instance) {
    return ProvisionChecks.checkProvided(instance.jsonParser());
  }
}
