/*
 * Compares Boleto rows for list diffing: rows are matched by id, and they count as unchanged only
 * when equals holds and both action flags match.
 */
package com.cydabex.listadapters

import androidx.recyclerview.widget.DiffUtil

import com.cydabex.beans.Boleto

class BoletosAdapterCallback : DiffUtil.ItemCallback<Boleto>() {

        override fun areContentsTheSame(oldItem: Boleto, newItem: Boleto): Boolean {
                // The isEnviable and isRecogible flags are checked on top of equals, so a row is
                // refreshed when either flag flips even if equals reports the items as equal.
                return oldItem == newItem && oldItem.isEnviable == newItem.isEnviable && oldItem.isRecogible == newItem.isRecogible
        }

        override fun areItemsTheSame(oldItem: Boleto, newItem: Boleto): Boolean {
                return oldItem.id == newItem.id
        }
}
