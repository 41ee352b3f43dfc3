/*
 * Static setter that stores a PendingBetState in the stateService field of a BaseJugadaActivity.
 */
package com.cydabex.activities;

public final class BaseJugadaActivityInjector {

    public static void injectStateService(BaseJugadaActivity baseJugadaActivity, PendingBetState pendingBetState) {
        baseJugadaActivity.stateService = pendingBetState;
    }
}
