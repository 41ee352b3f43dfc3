/*
 * Carries no data; receiving an instance is itself the whole signal.
 */
package com.cydabex.beans.events;

public class EventNumeroClicked {

    public EventNumeroClicked() {
    }
}
