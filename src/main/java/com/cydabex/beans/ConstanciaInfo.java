/*
 * Holds the state, city, name, surname, curp and rfc strings taken from two event objects: the
 * constructor copies the location from one and the personal data from the other, and each field
 * can then be read or replaced through its getter and setter.
 */
package com.cydabex.beans;

import com.cydabex.beans.events.EventConstanciaDatos;
import com.cydabex.beans.events.EventStateCitySelected;

public final class ConstanciaInfo {
    private String state;
    private String city;
    private String name;
    private String surname;
    private String curp;
    private String rfc;

    /**
     * Both arguments are read right away, so a null event throws NullPointerException here; the
     * returned strings are stored as they come, null included.
     */
    public ConstanciaInfo(EventStateCitySelected stateCity, EventConstanciaDatos contanciaData) {
        this.state = stateCity.getState();
        this.city = stateCity.getCity();
        this.name = contanciaData.getName();
        this.surname = contanciaData.getSurname();
        this.curp = contanciaData.getCurp();
        this.rfc = contanciaData.getRfc();
    }

    public final String getState() {
        return this.state;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getSurname() {
        return this.surname;
    }

    public final void setSurname(String surname) {
        this.surname = surname;
    }

    public final String getCurp() {
        return this.curp;
    }

    public final void setCurp(String curp) {
        this.curp = curp;
    }

    public final String getRfc() {
        return this.rfc;
    }

    public final void setRfc(String rfc) {
        this.rfc = rfc;
    }
}
