/*
 * Supplies the current play combination and the lottery play to callers.
 */
package app.fragments;

import com.cydabex.beans.JugadaLoteria;
import com.cydabex.beans.juegos.CombinacionJugada;

public interface PlayProvider {
  CombinacionJugada getCombinacionJugada();

  JugadaLoteria getJugadaLoteria();
}
