/*
 * Static setters that store a ticket service and a results service in
 * ComprobarLoteriaManualFragment, one field per method, with no checks on the values.
 */
package app.fragments;

import app.results.ResultsService;
import app.services.TicketService;

public final class LoaderFieldSetters {
  public static void setBoletosService(ComprobarLoteriaManualFragment target,
      TicketService boletosService) {
    target.boletosService = boletosService;
  }

  public static void setResultadosService(ComprobarLoteriaManualFragment target,
      ResultsService resultadosService) {
    target.resultadosService = resultadosService;
  }
}
