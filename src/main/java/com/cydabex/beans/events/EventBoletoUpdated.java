package com.cydabex.beans.events;

/**
 * Evento para avisar que un boleto se ha actualizado.
 */
public final class EventBoletoUpdated {
}
