/*
 * Renders language rows in a RecyclerView from the list given at construction, each showing a
 * flag, a name and a check mark on the selected language. A tap shows the row's progress spinner,
 * unless the row is already selected. Half a second later the tap forwards the item to
 * OnItemClickListener, which the activity wires to the view model.
 */
package com.cydabex.activities.changeAppLanguage

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cydabex.library.databinding.RowLanguageBinding

class ChangeAppLanguageAdapter(
        private val itemsLanguage: List<ChangeAppLanguageActivity.ItemLanguage>,
        private val listener: OnItemClickListener) :
        ListAdapter<ChangeAppLanguageActivity.ItemLanguage, ChangeAppLanguageAdapter.ViewHolder>(DiffCallback()) {

    interface OnItemClickListener {
        fun onItemClick(item: ChangeAppLanguageActivity.ItemLanguage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent, listener)
    }

    /**
     * Rows are read from the constructor list rather than the ListAdapter's own list, and
     * getItemCount matches it, so the row count is that list's size.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemsLanguage[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return itemsLanguage.size
    }

    class ViewHolder private constructor(
            private val binding: ViewBinding,
            private val listener: OnItemClickListener) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ChangeAppLanguageActivity.ItemLanguage) {
            // Bind your data to the views
            val bindingLanguage = binding as RowLanguageBinding
            bindingLanguage.countryFlag.setImageResource(item.flag)
            bindingLanguage.languageName.text = item.name
            bindingLanguage.check.visibility = if (item.selected) View.VISIBLE else View.GONE

            this.itemView.setOnClickListener {
                handleClick(bindingLanguage, item)
            }
        }

        private fun handleClick(
                bindingLanguage: RowLanguageBinding,
                item: ChangeAppLanguageActivity.ItemLanguage
        ) {
            bindingLanguage.progressBar.visibility = if (item.selected) View.GONE else View.VISIBLE
            // The delay runs on the main thread, so the spinner can be drawn before the listener
            // starts the change; a selected row gets no spinner but is still forwarded, and the
            // view model then ignores it.
            Handler(Looper.getMainLooper()).postDelayed({
                notifyListener(item)
            }, 500)
        }

        private fun notifyListener(item: ChangeAppLanguageActivity.ItemLanguage) {
            listener.onItemClick(item)
        }

        companion object {
            fun create(parent: ViewGroup, listener: OnItemClickListener): ViewHolder {
                val binding = RowLanguageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
                return ViewHolder(binding, listener)
            }
        }
    }
}
