/*
 * Holds the parameters of a bet request that concrete subclasses price through getPrecioTotal. The
 * full constructor copies the draw ids, game, bet count and option flags, and reduces an optional
 * group to its id. The sharing details, registration id and confirmation flag are set afterwards
 * through setters. extraInfo stays null until addExtraRotulacionInfo first needs it.
 */
package com.cydabex.beans;

import com.cydabex.beans.groups.GroupInfoBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseJugada {
    private String androidRegistrationId;
    private Comparticion comparticion;
    /**
     * Starts false, so a bet is unconfirmed until setConfirmacion(true) is called.
     */
    private boolean confirmacion = false;
    /**
     * Stored by reference in both the constructor and the setter, so later changes to the caller's
     * list show up here.
     */
    private List<Long> sorteoIds;
    private String juego;
    private int numApuestas;
    private boolean abonarse;
    private boolean aleatorio;
    private boolean almanaque;
    private boolean quickPlay;
    private Long groupIdToSpoof;
    private boolean isSharedPromo;
    /**
     * Created lazily and filled only through addExtraRotulacionInfo.
     */
    private Map<String, String> extraInfo;

    public BaseJugada() {
    }

    /**
     * Keeps any existing map, so repeated calls add to earlier entries instead of replacing them.
     */
    private void constructExtraInfo() {
        if (extraInfo == null) {
            extraInfo = new HashMap<String, String>();
        }
    }

    /**
     * A null argument leaves extraInfo untouched, possibly still null. A second call overwrites
     * the same two keys instead of adding new ones.
     */
    public void addExtraRotulacionInfo(ExtraRotulacionInfo extraRotulacionInfo) {
        if (extraRotulacionInfo != null) {
            constructExtraInfo();
            extraInfo.put("rotulacionName", extraRotulacionInfo.getRotulacionName());
            extraInfo.put("rotulacionSurname", extraRotulacionInfo.getRotulacionSurname());
        }
    }

    /**
     * If spoofGroup is null, groupIdToSpoof keeps its default null. Otherwise only the group's id
     * is kept, not the group object.
     */
    public BaseJugada(List<Long> sorteoIds, String juego, int numApuestas, boolean abonarse,
                      boolean aleatorio, boolean almanaque, boolean quickPlay, GroupInfoBase spoofGroup, boolean isSharedPromo) {
        this.sorteoIds = sorteoIds;
        this.juego = juego;
        this.numApuestas = numApuestas;
        this.abonarse = abonarse;
        this.aleatorio = aleatorio;
        this.almanaque = almanaque;
        this.quickPlay = quickPlay;
        if (spoofGroup != null) {
            this.groupIdToSpoof = spoofGroup.getId();
        }
        this.isSharedPromo = isSharedPromo;
    }

    public String getAndroidRegistrationId() {
        return androidRegistrationId;
    }

    public Comparticion getComparticion() {
        return comparticion;
    }

    public Long getGroupIdToSpoof() {
        return groupIdToSpoof;
    }

    public String getJuego() {
        return juego;
    }

    public int getNumApuestas() {
        return numApuestas;
    }

    /**
     * Each subclass supplies its own price calculation.
     */
    public abstract Double getPrecioTotal();

    public List<Long> getSorteoIds() {
        return sorteoIds;
    }

    public boolean isAbonarse() {
        return abonarse;
    }

    public boolean isAleatorio() {
        return aleatorio;
    }

    public boolean isAlmanaque() {
        return almanaque;
    }

    public boolean isConfirmacion() {
        return confirmacion;
    }

    public boolean isQuickPlay() {
        return quickPlay;
    }

    public boolean isSharedPromo() {
        return isSharedPromo;
    }

    public void setAbonarse(boolean abonarse) {
        this.abonarse = abonarse;
    }

    public void setAleatorio(boolean aleatorio) {
        this.aleatorio = aleatorio;
    }

    public void setAlmanaque(boolean almanaque) {
        this.almanaque = almanaque;
    }

    public void setAndroidRegistrationId(String androidRegistrationId) {
        this.androidRegistrationId = androidRegistrationId;
    }

    public void setComparticion(Comparticion comparticion) {
        this.comparticion = comparticion;
    }

    public void setConfirmacion(boolean confirmacion) {
        this.confirmacion = confirmacion;
    }

    public void setGroupIdToSpoof(Long groupIdToSpoof) {
        this.groupIdToSpoof = groupIdToSpoof;
    }

    public void setJuego(String juego) {
        this.juego = juego;
    }

    public void setNumApuestas(int numApuestas) {
        this.numApuestas = numApuestas;
    }

    public void setQuickPlay(boolean quickPlay) {
        this.quickPlay = quickPlay;
    }

    public void setSorteoIds(List<Long> sorteoIds) {
        this.sorteoIds = sorteoIds;
    }


}
