package com.cydabex.beans

/** One page of balance movements as `users/movimientos/me` returns it. */
class MovimientosInfo {
    var movimientos: List<Movimiento> = ArrayList()
}
