/*
 * A mutable, serializable pair of state and city strings. The constructor and both setters pass
 * each incoming value to k.c before assigning it.
 */
package com.cydabex.beans.events;

import d.f.b.k;

import java.io.Serializable;

/**
 * Fields are non-final and have setters, so a shared instance can change after construction. Only
 * Strings are stored, so default serialization covers both fields.
 */
public final class EventStateCitySelected implements Serializable {
    private String state;
    private String city;

    public final String getState() {
        return this.state;
    }

    public final void setState(String state) {
        k.c(state, "<set-?>");
        this.state = state;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        k.c(city, "<set-?>");
        this.city = city;
    }

    public EventStateCitySelected(String state, String city) {
        k.c(state, "state");
        k.c(city, "city");
        this.state = state;
        this.city = city;
    }
}
