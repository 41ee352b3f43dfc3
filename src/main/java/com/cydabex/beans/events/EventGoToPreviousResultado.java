/*
 * Wraps one Sorteo reference given at construction; nothing checks it, so it may be null.
 */
package com.cydabex.beans.events;

import com.cydabex.beans.Sorteo;

public class EventGoToPreviousResultado {

    public EventGoToPreviousResultado(Sorteo resultado) {
        this.resultado = resultado;
    }

    private Sorteo resultado;

    public Sorteo getResultado() {
        return resultado;
    }
}
