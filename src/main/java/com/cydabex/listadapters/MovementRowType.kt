/*
 * Row kinds of MovimientosAdapter, with type as the RecyclerView view-type int.
 */
package com.cydabex.listadapters

enum class MovementRowType(val type: Int) {
    MOVEMENT(0),
    LOADING(1),
    RESUMEN_ANUAL(2)
}
