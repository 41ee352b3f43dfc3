/*
 * Lists three integrator identifiers as plain enum constants.
 */
package com.cydabex.beans.juegos.descriptors

enum class GenericBelreRexIntegrators {
    PRONOSTICOS,
    LOTENAL,
    SORTEOSTEC
}
