/*
 * Assigns the ResultadosServiceKt, BoletosService and IpCountryService fields of a ManualFragment
 * through separate static methods. The results parameter is typed ResultadosServiceKt, so callers
 * must supply that type, not the ResultadosService taken by ComprobarLoteriaManualFragment.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletosService;
import com.cydabex.services.IpCountryService;
import com.cydabex.services.comprobar.ResultadosServiceKt;

import dagger.MembersInjector;

public abstract class ManualFragment_MembersInjector implements MembersInjector<ManualFragment> {
  public static void injectResultadosService(ManualFragment instance,
      ResultadosServiceKt resultadosService) {
    instance.resultadosService = resultadosService;
  }

  public static void injectBoletosService(ManualFragment instance, BoletosService boletosService) {
    instance.boletosService = boletosService;
  }

  public static void injectIpCountryService(ManualFragment instance,
      IpCountryService ipCountryService) {
    instance.ipCountryService = ipCountryService;
  }
}
