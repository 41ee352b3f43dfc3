/*
 * Three no-argument notifications that an implementer receives about an agenda.
 */
package com.cydabex.services;

public interface IAgendaCallback {
    void onAgendaUpdated();
    void onAgendaError();
    void onAgendaClosed();

}
