/*
 * Immutable holder of the thirteen values used to create a syrelix entry: every field is final,
 * set once by the full constructor and read back through plain getters, with no setters. The two
 * shorter constructors both end in the full one: the twelve-argument form calls the masked form
 * with mask 4096, and the masked form then passes 0 for numParticipacionesOnCreation. Only the
 * full constructor calls k.c, and it does so before any field is assigned.
 */
package com.cydabex.beans;

import d.f.b.g;
import d.f.b.k;

import java.util.Date;

public final class SyrelixEmpresasCreationDto {
    private final String nombreEmpresa;
    private final String nombre;
    private final String descCorta;
    private final String descLarga;
    private final String numero;
    private final int numMaxDecimos;
    private final String adminId;
    private final String promo;
    /**
     * Held as an int here, while SyrelixEmpresasEditionDto holds the same-named value as a double,
     * so moving it between the two DTOs widens it to double.
     */
    private final int precioParticipacion;
    private final long sorteoId;
    private final Date fechaCierre;
    /**
     * A boxed Integer, so unlike the int fields it can hold null, and it is stored exactly as
     * given.
     */
    private final Integer maxParticipacionesPerson;
    /**
     * This is the only field that has a default, set to 0 by the masked constructor.
     */
    private final int numParticipacionesOnCreation;

    /**
     * Five String arguments are passed to k.c before any assignment; descCorta, descLarga,
     * fechaCierre and maxParticipacionesPerson are not.
     */
    public SyrelixEmpresasCreationDto(String nombreEmpresa, String nombre, String descCorta, String descLarga, String numero, int numMaxDecimos, String adminId, String promo, int precioParticipacion, long sorteoId, Date fechaCierre, Integer maxParticipacionesPerson, int numParticipacionesOnCreation) {
        k.c(nombreEmpresa, "nombreEmpresa");
        k.c(nombre, "nombre");
        k.c(numero, "numero");
        k.c(adminId, "adminId");
        k.c(promo, "promo");
        this.nombreEmpresa = nombreEmpresa;
        this.nombre = nombre;
        this.descCorta = descCorta;
        this.descLarga = descLarga;
        this.numero = numero;
        this.numMaxDecimos = numMaxDecimos;
        this.adminId = adminId;
        this.promo = promo;
        this.precioParticipacion = precioParticipacion;
        this.sorteoId = sorteoId;
        this.fechaCierre = fechaCierre;
        this.maxParticipacionesPerson = maxParticipacionesPerson;
        this.numParticipacionesOnCreation = numParticipacionesOnCreation;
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

    public final String getNumero() {
        return this.numero;
    }

    public final int getNumMaxDecimos() {
        return this.numMaxDecimos;
    }

    public final String getAdminId() {
        return this.adminId;
    }

    public final String getPromo() {
        return this.promo;
    }

    public final int getPrecioParticipacion() {
        return this.precioParticipacion;
    }

    public final long getSorteoId() {
        return this.sorteoId;
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it changes what this object
     * holds.
     */
    public final Date getFechaCierre() {
        return this.fechaCierre;
    }

    public final Integer getMaxParticipacionesPerson() {
        return this.maxParticipacionesPerson;
    }

    // Default-argument constructor: bit 4096 of defaultsMask selects 0 for numParticipacionesOnCreation
    public SyrelixEmpresasCreationDto(String nombreEmpresa, String nombre, String descCorta, String descLarga, String numero, int numMaxDecimos, String adminId, String promo, int precioParticipacion, long sorteoId, Date fechaCierre, Integer maxParticipacionesPerson, int numParticipacionesOnCreation, int defaultsMask, g marker) {
        // For example, defaultsMask 4096 gives 4096 & 4096 = 4096, which is not zero, so 0 is
        // passed whatever numParticipacionesOnCreation holds. A defaultsMask of 0 passes the given
        // value through unchanged. The marker argument is never read.
        this(nombreEmpresa, nombre, descCorta, descLarga, numero, numMaxDecimos, adminId, promo, precioParticipacion, sorteoId, fechaCierre, maxParticipacionesPerson, (defaultsMask & 4096) != 0 ? 0 : numParticipacionesOnCreation);
    }

    public final int getNumParticipacionesOnCreation() {
        return this.numParticipacionesOnCreation;
    }

    /**
     * Equivalent to calling the full constructor with numParticipacionesOnCreation set to 0, by
     * way of the masked constructor.
     */
    public SyrelixEmpresasCreationDto(String nombreEmpresa, String nombre, String descCorta, String descLarga, String numero, int numMaxDecimos, String adminId, String promo, int precioParticipacion, long sorteoId, Date fechaCierre, Integer maxParticipacionesPerson) {
        this(nombreEmpresa, nombre, descCorta, descLarga, numero, numMaxDecimos, adminId, promo, precioParticipacion, sorteoId, fechaCierre, maxParticipacionesPerson, 0, 4096, (g)null);
    }
}
