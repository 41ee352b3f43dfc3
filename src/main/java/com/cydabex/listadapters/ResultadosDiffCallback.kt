/*
 * Matches Sorteo items for a list differ: both checks compare only id, so items sharing an id are
 * treated as identical and unchanged.
 */
package com.cydabex.listadapters

import androidx.recyclerview.widget.DiffUtil
import com.cydabex.beans.Sorteo

class ResultadosDiffCallback: DiffUtil.ItemCallback<Sorteo>() {
    override fun areItemsTheSame(
        oldItem: Sorteo,
        newItem: Sorteo
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: Sorteo,
        newItem: Sorteo
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
