/*
 * Sets the kycService field on a KnowYourClientViewModel; the factory calls this right after the
 * constructor returns.
 */
package com.cydabex.knowYourClient.viewModel;

import com.cydabex.services.kyc.KycService;

import dagger.MembersInjector;

public abstract class KnowYourClientViewModel_MembersInjector implements MembersInjector<KnowYourClientViewModel> {
  public static void injectKycService(KnowYourClientViewModel instance, KycService kycService) {
    instance.kycService = kycService;
  }
}
