package app.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cydabex.beans.Sorteo

/**
 * Items are matched by id. Sorteo.equals compares only ids too, so contents count as the same
 * only for the same instance: a draw read again is rebound.
 */
class SorteoDiffCallback : DiffUtil.ItemCallback<Sorteo>() {
    override fun areContentsTheSame(oldItem: Sorteo, newItem: Sorteo): Boolean {
        return oldItem === newItem
    }

    override fun areItemsTheSame(oldItem: Sorteo, newItem: Sorteo): Boolean {
        return oldItem.id == newItem.id
    }
}
