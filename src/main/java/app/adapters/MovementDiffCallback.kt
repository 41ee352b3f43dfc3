/*
 * Tells ListAdapter's DiffUtil how to match Movimiento items between lists, treating two movements
 * as the same item and as unchanged whenever their ids are equal.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cydabex.beans.Movimiento

class MovementDiffCallback : DiffUtil.ItemCallback<Movimiento>() {
    override fun areItemsTheSame(oldItem: Movimiento, newItem: Movimiento): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Movimiento, newItem: Movimiento): Boolean {
        return oldItem.id == newItem.id
    }
}
