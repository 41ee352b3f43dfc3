/*
 * Tells a RecyclerView list differ when two Boleto entries are the same row and whether that row
 * must be redrawn. Grouped entries are also compared by how many boletos they hold.
 */
package com.cydabex.listadapters

import androidx.recyclerview.widget.DiffUtil

import com.cydabex.beans.Boleto
import com.cydabex.beans.BoletoAgrupado

class BoletoDiffCallback : DiffUtil.ItemCallback<Boleto>() {

    override fun areItemsTheSame(oldItem: Boleto, newItem: Boleto): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Boleto, newItem: Boleto): Boolean {
        // The casts run only after equals has returned true, because && short-circuits. A group
        // whose count of boletos changed is therefore redrawn even when equals holds.
        return if (oldItem is BoletoAgrupado || newItem is BoletoAgrupado) {
            oldItem == newItem && (oldItem as BoletoAgrupado).boletos.size == (newItem as BoletoAgrupado).boletos.size
        } else
            oldItem == newItem
    }

}
