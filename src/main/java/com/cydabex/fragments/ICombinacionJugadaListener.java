/*
 * Two no-argument callbacks, one signalling a change and one a removal, with no data passed to
 * either.
 */
package com.cydabex.fragments;

public interface ICombinacionJugadaListener {

    public void onCombinacionJugadaChanged();
    public void onCombinacionJugadaRemoved();

}
