package com.cydabex.fragments;

import com.cydabex.beans.JugadaLoteria;
import com.cydabex.beans.juegos.CombinacionJugada;

/**
 * Two getters with no setters, so callers can read these values but cannot replace them through
 * this interface.
 */
public interface ICombinacionManualListener {

    CombinacionJugada getCombinacionJugada();
    JugadaLoteria getJugadaLoteria();

}
