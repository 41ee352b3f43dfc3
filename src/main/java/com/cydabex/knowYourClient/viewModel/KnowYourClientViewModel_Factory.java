/*
 * Creates a KnowYourClientViewModel in two stages: BoletosService and EndPointConfigService go
 * through its constructor, then KycService is set on the field by
 * KnowYourClientViewModel_MembersInjector. Each get() reads all three providers and returns a new
 * view model.
 */
package com.cydabex.knowYourClient.viewModel;

import com.cydabex.services.BoletosService;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.kyc.KycService;

import dagger.internal.Provider;

public final class KnowYourClientViewModel_Factory implements Provider {
  private final javax.inject.Provider boletosServiceProvider;

  private final javax.inject.Provider endPointConfigServiceProvider;

  private final javax.inject.Provider kycServiceProvider;

  public KnowYourClientViewModel_Factory(javax.inject.Provider boletosServiceProvider,
      javax.inject.Provider endPointConfigServiceProvider,
      javax.inject.Provider kycServiceProvider) {
    this.boletosServiceProvider = boletosServiceProvider;
    this.endPointConfigServiceProvider = endPointConfigServiceProvider;
    this.kycServiceProvider = kycServiceProvider;
  }

  @Override
  public KnowYourClientViewModel get() {
    // At this point the factory has not yet assigned kycService, so the view model's constructor
    // cannot rely on it.
    KnowYourClientViewModel instance = newInstance((BoletosService) boletosServiceProvider.get(), (EndPointConfigService) endPointConfigServiceProvider.get());
    // This runs before the instance is returned, so every caller of get() receives a view model
    // with kycService already set.
    KnowYourClientViewModel_MembersInjector.injectKycService(instance, (KycService) kycServiceProvider.get());
    return instance;
  }

  public static KnowYourClientViewModel_Factory create(
      javax.inject.Provider boletosServiceProvider,
      javax.inject.Provider endPointConfigServiceProvider,
      javax.inject.Provider kycServiceProvider) {
    return new KnowYourClientViewModel_Factory(boletosServiceProvider, endPointConfigServiceProvider, kycServiceProvider);
  }

  /**
   * This builds through the constructor only, so a caller using it directly must also call
   * injectKycService or kycService stays unassigned.
   */
  public static KnowYourClientViewModel newInstance(BoletosService boletosService,
      EndPointConfigService endPointConfigService) {
    return new KnowYourClientViewModel(boletosService, endPointConfigService);
  }
}
