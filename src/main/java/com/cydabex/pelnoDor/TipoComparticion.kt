package com.cydabex.pelnoDor

/**
 * How a shared ticket is split among its holders: whole décimos, units of 1 euro or 50 cents, or
 * free percentages. Declaration order is the order the type picker lists them in.
 */
enum class TipoComparticion(val label: String) {
    DECIMOS("Décimos"),
    PARTICIPACIONES_1_EURO("Participaciones de 1 €"),
    PARTICIPACIONES_50_CENT("Participaciones de 0,50 €"),
    PORCENTAJE("Porcentaje")
}
