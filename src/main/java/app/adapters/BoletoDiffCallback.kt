/*
 * Lets DiffUtil match boletos by id and treat contents as unchanged only when the items are equal
 * and, for grouped boletos, also hold the same number of grouped entries.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cydabex.beans.Boleto
import com.cydabex.beans.BoletoAgrupado

class BoletoDiffCallback : DiffUtil.ItemCallback<Boleto>() {

    override fun areContentsTheSame(oldItem: Boleto, newItem: Boleto): Boolean {
        return if (oldItem is BoletoAgrupado || newItem is BoletoAgrupado) {
            oldItem == newItem && (oldItem as BoletoAgrupado).boletos.size == (newItem as BoletoAgrupado).boletos.size
        } else {
            oldItem == newItem
        }
    }

    override fun areItemsTheSame(oldItem: Boleto, newItem: Boleto): Boolean {
        return oldItem.id == newItem.id
    }
}
