/*
 * Describes how a ticket is shared: the ticket id, its game, the per-user shares and two mode
 * flags. The class is Java-Serializable rather than parceled. Shares build up through
 * addComparticion or are replaced wholesale through setComparticiones.
 */
package com.cydabex.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Comparticion  implements Serializable{
    private Long idBoleto;
    private String juego;
    /**
     * Starts empty so addComparticion can append without a null check.
     */
    private List<ComparticionUsuario> comparticiones = new ArrayList<ComparticionUsuario>();
    /**
     * Both flags start false.
     */
    private boolean publicMode = false;
    private boolean opened = false;

    /**
     * Appends without checking for duplicates, so adding the same user twice yields two entries.
     */
    public void addComparticion(ComparticionUsuario comparticionUsuario){
        comparticiones.add(comparticionUsuario);
    }

    public List<ComparticionUsuario> getComparticiones() {
        return comparticiones;
    }

    public Long getIdBoleto() {
        return idBoleto;
    }

    public String getJuego() {
        return juego;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isPublicMode() {
        return publicMode;
    }

    public void setComparticiones(List<ComparticionUsuario> comparticiones) {
        this.comparticiones = comparticiones;
    }

    public void setIdBoleto(Long idBoleto) {
        this.idBoleto = idBoleto;
    }

    public void setJuego(String juego) {
        this.juego = juego;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public void setPublicMode(boolean publicMode) {
        this.publicMode = publicMode;
    }

    @Override
    public String toString() {
        return "Comparticion{" +
                "idBoleto=" + idBoleto +
                "publicMode=" + publicMode +
                ", comparticiones=" + comparticiones +
                '}';
    }
}
