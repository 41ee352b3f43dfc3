/*
 * Extends PlayProvider with getters through which an implementer exposes its CombinacionJugada and
 * JugadaLoteria.
 */
package com.cydabex.fragments;

import app.fragments.PlayProvider;
import com.cydabex.beans.JugadaLoteria;
import com.cydabex.beans.juegos.CombinacionJugada;

public interface ICombinacionManualListener extends PlayProvider {

    CombinacionJugada getCombinacionJugada();
    JugadaLoteria getJugadaLoteria();

}
