/*
 * Summarises a Comparticion for the share event: its public mode, game, the screen it came from,
 * and whether a closed share's first entry has a zero base-100 percentage.
 */
package com.cydabex.services.analytics.beans;

import com.cydabex.beans.Comparticion;

public class ShareInfo {

    private boolean publicMode = true;
    private boolean zeroPercentage = false;
    private String game;
    private String from;

    public ShareInfo(Comparticion comparticion, String from) {
        this.publicMode = comparticion.isPublicMode();

        // Only a closed share with at least one entry is tested, and only its first entry;
        // otherwise zeroPercentage keeps its false default.
        if(!comparticion.isOpened() && comparticion.getComparticiones() != null && comparticion.getComparticiones().size() > 0){
            zeroPercentage = comparticion.getComparticiones().get(0).getPorcentajeBase100().equals(0d);
        }

        this.game = comparticion.getJuego();
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getGame() {
        return game;
    }

    public boolean isZeroPercentage() {
        return zeroPercentage;
    }

    public boolean isPublicMode() {
        return publicMode;
    }
}
