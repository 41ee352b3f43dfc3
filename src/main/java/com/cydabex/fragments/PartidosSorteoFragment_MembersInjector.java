/*
 * Sets the SorteosService and BoletosService fields of a PartidosSorteoFragment, one static method
 * each, by plain assignment with no checks. The class itself holds no state.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletosService;
import com.cydabex.services.SorteosService;

import dagger.MembersInjector;

public abstract class PartidosSorteoFragment_MembersInjector implements
    MembersInjector<PartidosSorteoFragment> {
  public static void injectSorteosService(PartidosSorteoFragment instance,
      SorteosService sorteosService) {
    instance.sorteosService = sorteosService;
  }

  public static void injectBoletosService(PartidosSorteoFragment instance,
      BoletosService boletosService) {
    instance.boletosService = boletosService;
  }
}
