/*
 * Immutable holder of the values for editing an existing syrelix entry: every field is final, set
 * once by the single constructor and read through getters. Four arguments are passed to k.c before
 * any field is assigned, and the rest are stored as given.
 */
package com.cydabex.beans;

import d.f.b.k;

import java.util.Date;

/**
 * Immutable values for editing the syrelix identified by syrelixId. It holds no numero, adminId or
 * sorteoId, unlike the creation DTO.
 */
public final class SyrelixEmpresasEditionDto {
    /**
     * A primitive long, so it cannot be null and is not passed to k.c.
     */
    private final long syrelixId;
    private final String nombreEmpresa;
    private final String nombre;
    private final String descCorta;
    private final String descLarga;
    private final int numMaxDecimos;
    private final String promo;
    /**
     * Held as a double, whereas the creation DTO holds precioParticipacion as an int.
     */
    private final double precioParticipacion;
    private final Date fechaCierre;
    /**
     * A boxed Integer that can hold null, and it is stored as given.
     */
    private final Integer maxParticipacionesPerson;

    public SyrelixEmpresasEditionDto(long syrelixId, String nombreEmpresa, String nombre, String descCorta, String descLarga, int numMaxDecimos, String promo, double precioParticipacion, Date fechaCierre, Integer maxParticipacionesPerson) {
        // fechaCierre is passed to k.c here, but not in SyrelixEmpresasCreationDto. descCorta,
        // descLarga and maxParticipacionesPerson are not passed to k.c.
        k.c(nombreEmpresa, "nombreEmpresa");
        k.c(nombre, "nombre");
        k.c(promo, "promo");
        k.c(fechaCierre, "fechaCierre");
        this.syrelixId = syrelixId;
        this.nombreEmpresa = nombreEmpresa;
        this.nombre = nombre;
        this.descCorta = descCorta;
        this.descLarga = descLarga;
        this.numMaxDecimos = numMaxDecimos;
        this.promo = promo;
        this.precioParticipacion = precioParticipacion;
        this.fechaCierre = fechaCierre;
        this.maxParticipacionesPerson = maxParticipacionesPerson;
    }

    public final long getSyrelixId() {
        return this.syrelixId;
    }

    public final String getNombreEmpresa() {
        return this.nombreEmpresa;
    }

    public final String getNombre() {
        return this.nombre;
    }

    public final String getDescCorta() {
        return this.descCorta;
    }

    public final String getDescLarga() {
        return this.descLarga;
    }

    public final int getNumMaxDecimos() {
        return this.numMaxDecimos;
    }

    public final String getPromo() {
        return this.promo;
    }

    public final double getPrecioParticipacion() {
        return this.precioParticipacion;
    }

    /**
     * Returns the same Date reference that was passed to the constructor, so later changes to that
     * object are visible here.
     */
    public final Date getFechaCierre() {
        return this.fechaCierre;
    }

    public final Integer getMaxParticipacionesPerson() {
        return this.maxParticipacionesPerson;
    }
}
