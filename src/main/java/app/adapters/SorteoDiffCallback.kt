package app.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cydabex.beans.Sorteo

/**
 * Both checks compare only ids, so an item whose id stays the same is never rebound.
 */
class SorteoDiffCallback : DiffUtil.ItemCallback<Sorteo>() {
    override fun areContentsTheSame(oldItem: Sorteo, newItem: Sorteo): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areItemsTheSame(oldItem: Sorteo, newItem: Sorteo): Boolean {
        return oldItem.id == newItem.id
    }
}
