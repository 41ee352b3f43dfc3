/*
 * Row kinds a boletos list can show, each with its integer view-type code.
 */
package com.cydabex.listadapters

enum class BoletosRowType(val type: Int) {
    BOLETO(0),
    BOLETO_BUNDLE(1),
    LOADING(2)
}
