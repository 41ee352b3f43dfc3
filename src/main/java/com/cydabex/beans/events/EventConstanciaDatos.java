/*
 * A mutable holder for four strings (name, surname, curp, rfc) and a terms flag. The constructor
 * and every string setter pass the incoming value to k.c before assigning it. The boolean setter
 * and field skip that call. The seven-argument constructor resolves the terms default, then
 * delegates to the five-argument one.
 */
package com.cydabex.beans.events;

import d.f.b.g;
import d.f.b.k;

import java.io.Serializable;

/**
 * All state is Strings and a primitive boolean, so default Java serialization covers every field
 * without custom handling.
 */
public final class EventConstanciaDatos implements Serializable {
    private String name;
    private String surname;
    private String curp;
    private String rfc;
    private boolean terms;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        k.c(name, "<set-?>");
        this.name = name;
    }

    public final String getSurname() {
        return this.surname;
    }

    public final void setSurname(String surname) {
        k.c(surname, "<set-?>");
        this.surname = surname;
    }

    public final String getCurp() {
        return this.curp;
    }

    public final void setCurp(String curp) {
        k.c(curp, "<set-?>");
        this.curp = curp;
    }

    public final String getRfc() {
        return this.rfc;
    }

    public final void setRfc(String rfc) {
        k.c(rfc, "<set-?>");
        this.rfc = rfc;
    }

    public final boolean getTerms() {
        return this.terms;
    }

    /**
     * No k.c call here, since a primitive boolean cannot be null.
     */
    public final void setTerms(boolean terms) {
        this.terms = terms;
    }

    public EventConstanciaDatos(String name, String surname, String curp, String rfc, boolean terms) {
        k.c(name, "name");
        k.c(surname, "surname");
        k.c(curp, "curp");
        k.c(rfc, "rfc");
        this.name = name;
        this.surname = surname;
        this.curp = curp;
        this.rfc = rfc;
        this.terms = terms;
    }

    // Default-arguments constructor: bit 0x10 of mask makes terms default to false
    public EventConstanciaDatos(String name, String surname, String curp, String rfc, boolean terms, int mask, g marker) {
        // Only bit 16 is tested, and no string has a default. Example: mask 31 gives terms false
        // and passes the four strings as given; mask 15 keeps terms as given.
        this(name, surname, curp, rfc, (mask & 16) != 0 ? false : terms);
    }
}
