package com.cydabex.activities;

import app.services.MessageSelector;

/**
 * Setter for the field AmbassadorSectionActivity adds on top of AbstractActivity's
 * dependency fields (set by ActivityFieldSetters).
 */
public final class AmbassadorActivityFieldSetters {

    /**
     * Plain assignment, so a null argument is stored as given, without any check.
     */
    public static void setMensajeRepository(final AmbassadorSectionActivity instance, final MessageSelector mensajeRepository) {
        instance.mensajeRepository = mensajeRepository;
    }

}
