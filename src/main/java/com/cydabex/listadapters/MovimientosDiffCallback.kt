/*
 * Tells a list differ how to match Movimiento items: both checks compare only id, so two items
 * with the same id are treated as identical and unchanged.
 */
package com.cydabex.listadapters

import androidx.recyclerview.widget.DiffUtil
import com.cydabex.beans.Movimiento

class MovimientosDiffCallback: DiffUtil.ItemCallback<Movimiento>() {
    override fun areItemsTheSame(
        oldItem: Movimiento,
        newItem: Movimiento
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: Movimiento,
        newItem: Movimiento
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
