/*
 * Shows voucher rows in a RecyclerView, each with its file name and either a loading indicator
 * with a cancel button or a sent icon. Rows are identified by name only: addVoucher appends
 * without checking, while containsVoucher, updateVoucher and removeVoucher match against the name
 * of the given voucher. Every change redraws the whole list. A removal, including one from a row's
 * cancel button, is reported to the listener.
 */
package com.cydabex.uploadVouchers.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.VoucherItem
import com.cydabex.beans.VoucherUploadState
import com.cydabex.library.databinding.ItemComprobanteLayoutBinding

class VoucherAdapter(private val listener: VoucherAdapterInterface) :
    RecyclerView.Adapter<VoucherAdapter.ViewHolder>() {

    interface VoucherAdapterInterface {
        fun onVoucherRemoved()
    }

    /**
     * List order is display order, and adapter positions index straight into it.
     */
    private val vouchers: MutableList<VoucherItem> = mutableListOf()

    /**
     * Returns null for a position outside the list, for example 3 in a list of 3 items; the bind
     * is then skipped.
     */
    private fun getVoucherAt(position: Int): VoucherItem? {
        if (position !in vouchers.indices) {
            return null
        }
        return vouchers[position]
    }

    fun addVoucher(voucher: VoucherItem) {
        vouchers.add(voucher)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return vouchers.size
    }

    fun containsVoucher(voucher: VoucherItem): Boolean =
        vouchers.any { it.name == voucher.name }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getVoucherAt(position) ?: return
        holder.binding.apply {
            tvFileName.text = item.name

            btnCancelUpload.setOnClickListener {
                onRemoveClicked(item, it)
            }

            // UPLOADED shows the row as sent. Other states show the loader and cancel button.
            if (item.uploadState == VoucherUploadState.UPLOADED) {
                loaderComprobante.visibility = View.GONE
                btnCancelUpload.visibility = View.GONE
                iconFileDownloaded.visibility = View.VISIBLE
                tvSending.text = CydaBexApp.strings.withKey.bankTransfer.sendYourVoucher.sent
            } else {
                loaderComprobante.visibility = View.VISIBLE
                btnCancelUpload.visibility = View.VISIBLE
                iconFileDownloaded.visibility = View.GONE
                // Restores the text captured from the layout, since a recycled holder may still
                // show the sent text from another row.
                tvSending.text = holder.sendingText
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_comprobante_layout,
                parent,
                false
            )
        )
    }

    /**
     * The clicked view is not used; the row is removed by its name.
     */
    private fun onRemoveClicked(item: VoucherItem, view: View) {
        removeVoucher(item)
    }

    fun removeVoucher(voucher: VoucherItem) {
        // If no row has this name, nothing changes and the listener is not called.
        vouchers.firstOrNull { it.name == voucher.name }?.let {
            val index = vouchers.indexOf(it)
            vouchers.removeAt(index)
            // The listener is told before the list is redrawn.
            listener.onVoucherRemoved()

            notifyDataSetChanged()
        }
    }

    fun updateVoucher(voucher: VoucherItem) {
        vouchers.firstOrNull { it.name == voucher.name }?.let {
            val index = vouchers.indexOf(it)
            // The new item takes the old one's position, so a changed upload state is redrawn in
            // place.
            vouchers[index] = voucher

            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemComprobanteLayoutBinding.bind(view)
        /**
         * Read once at creation, before any bind changes it, so it keeps the layout's original
         * sending text.
         */
        val sendingText: CharSequence = binding.tvSending.text
    }
}
