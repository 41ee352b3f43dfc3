/*
 * Binds a list of financial institutions to rows that show each name and report taps through the
 * supplied lambda. The list may be declared null, but it is dereferenced with `!!` for counting
 * and binding. It must therefore be non-null whenever the RecyclerView asks for items.
 */
package com.obrelia.cpsdk.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obrelia.cpsdk.FiInfo
import com.cydabex.R

class BankListAdapter(
    private val bankList: List<FiInfo>?,
    private val onClick: (FiInfo) -> Unit
) : RecyclerView.Adapter<BankListAdapter.BankViewHolder>() {
    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        holder.bind(bankList!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.bank_item, parent, false)
        return BankViewHolder(itemView, onClick)
    }

    override fun getItemCount(): Int = bankList!!.size

    /**
     * The click listener is installed once per holder in `init` and reads `currentBank`. Because
     * `bind` updates that field, a recycled row reports whichever bank it shows now. A tap before
     * the first bind is ignored.
     */
    class BankViewHolder(itemView: View, val onClick: (FiInfo) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        private var currentBank: FiInfo? = null
        private val bankTextView: TextView = itemView.findViewById(R.id.bank_name)

        init {
            itemView.setOnClickListener {
                currentBank?.let {
                    onClick(it)
                }
            }
        }

        fun bind(bank: FiInfo) {
            currentBank = bank
            bankTextView.text = bank.finame
        }
    }
}
