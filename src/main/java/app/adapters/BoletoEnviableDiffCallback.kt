/*
 * Lets DiffUtil match boletos by id and rebind a row when equality, isEnviable or isRecogible
 * differs between the old and new item.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cydabex.beans.Boleto

class BoletoEnviableDiffCallback : DiffUtil.ItemCallback<Boleto>() {

    override fun areContentsTheSame(oldItem: Boleto, newItem: Boleto): Boolean {
        return oldItem == newItem && oldItem.isEnviable == newItem.isEnviable && oldItem.isRecogible == newItem.isRecogible
    }

    override fun areItemsTheSame(oldItem: Boleto, newItem: Boleto): Boolean {
        return oldItem.id == newItem.id
    }
}
