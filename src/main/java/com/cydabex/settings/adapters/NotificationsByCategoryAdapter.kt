/*
 * Shows a list of category strings as tappable rows and passes the tapped row's displayed text to
 * the onClick callback. Each holder inflates one row layout and sets a typeface from fontsUtils on
 * every bind.
 */
package com.cydabex.settings.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydabex.R
import com.cydabex.utils.FontsUtils

/**
 * An adapter to display notification categories
 */
class NotificationsByCategoryAdapter(
    private val fontsUtils: FontsUtils,
    private val onClick: (title: String) -> Unit,
) : ListAdapter<String, NotificationsByCategoryAdapter.ViewHolder>(NotificationsCategoryDiffUtil) {
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) = holder.bind(getItem(position))

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.row_notification_category,
            parent,
            false,
        ),
        onClick,
        fontsUtils,
    )

    class ViewHolder internal constructor(
        itemView: View,
        private val onClick: (title: String) -> Unit,
        private val fontsUtils: FontsUtils,
    ) : RecyclerView.ViewHolder(itemView) {
        // The listener is attached once per holder. It reads categoryView only when a click
        // happens, which is after the property below has been initialized, so declaring the field
        // after this block works.
        init {
            itemView.setOnClickListener {
                onItemClick(this, it)
            }
        }

        private val categoryView: TextView = itemView.findViewById(R.id.notification_category)

        private fun onItemClick(
            it: ViewHolder,
            view: View?,
        ) {
            // Passes on the text that bind last set, so the callback receives the bound category
            // string.
            it.onClick(it.categoryView.text.toString())
        }

        fun bind(preference: String) {
            categoryView.typeface = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)
            categoryView.text = preference
        }
    }
}
