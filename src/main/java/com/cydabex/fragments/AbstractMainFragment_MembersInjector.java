/*
 * Static setters that fill the boletos, sorteos and KYC service fields of AbstractMainFragment.
 * AbstractMainFragment calls its injection from onViewCreated, so these fields are set only once
 * the view exists.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletosService;
import com.cydabex.services.SorteosService;
import com.cydabex.services.kyc.KycService;

import dagger.MembersInjector;

public abstract class AbstractMainFragment_MembersInjector implements MembersInjector<AbstractMainFragment> {
  public static void injectBoletosService(AbstractMainFragment instance,
      BoletosService boletosService) {
    instance.boletosService = boletosService;
  }

  public static void injectSorteosService(AbstractMainFragment instance,
      SorteosService sorteosService) {
    instance.sorteosService = sorteosService;
  }

  public static void injectKycService(AbstractMainFragment instance, KycService kycService) {
    instance.kycService = kycService;
  }
}
