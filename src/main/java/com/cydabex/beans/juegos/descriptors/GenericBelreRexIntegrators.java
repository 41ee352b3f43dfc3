/*
 * Enumerates three integrator constants, with no fields or methods.
 */
package com.cydabex.beans.juegos.descriptors;

public enum GenericBelreRexIntegrators {
    PRONOSTICOS,
    LOTENAL,
    SORTEOSTEC
}
