/*
 * Sets the ResultadosService and BoletosService fields of an existing
 * ComprobarLoteriaManualFragment by direct field assignment, with one static method per field.
 * Each call overwrites the value the field held.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletosService;
import com.cydabex.services.comprobar.ResultadosService;

import dagger.MembersInjector;

public abstract class ComprobarLoteriaManualFragment_MembersInjector implements
    MembersInjector<ComprobarLoteriaManualFragment> {
  public static void injectResultadosService(ComprobarLoteriaManualFragment instance,
      ResultadosService resultadosService) {
    instance.resultadosService = resultadosService;
  }

  public static void injectBoletosService(ComprobarLoteriaManualFragment instance,
      BoletosService boletosService) {
    instance.boletosService = boletosService;
  }
}
