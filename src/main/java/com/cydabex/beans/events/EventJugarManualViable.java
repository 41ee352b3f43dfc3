/*
 * Carries one boolean flag, fixed at construction and read through isViable.
 */
package com.cydabex.beans.events;

public class EventJugarManualViable {

    public EventJugarManualViable(boolean viable) {
        this.viable = viable;
    }
    private boolean viable;

    public boolean isViable() {
        return viable;
    }

}
