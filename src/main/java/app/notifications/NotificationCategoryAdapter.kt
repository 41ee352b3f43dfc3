/*
 * Shows notification category names as list rows and reports taps by name. The adapter inflates
 * one row layout for each holder and passes the click callback to it. Each holder binds a name
 * with a fixed font, and list diffing compares plain strings.
 */
package app.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydabex.R
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.FontsUtils.FontFile

class NotificationCategoryAdapter(
    private val fontsUtils: FontsUtils,
    private val onClick: (String) -> Unit
) :
    ListAdapter<String, NotificationCategoryAdapter.CategoryViewHolder>(NotificationCategoryDiff) {

    class CategoryViewHolder(
        itemView: View,
        private val onClick: (String) -> Unit,
        private val fontsUtils: FontsUtils
    ) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.notification_category)

        init {
            itemView.setOnClickListener { onItemClick(it) }
        }

        private fun onItemClick(v: View) {
            // The tapped name is read from the text last bound, so it matches the category the row
            // shows now.
            onClick(titleView.text.toString())
        }

        fun bind(preference: String) {
            // The font is set on every bind because recycled rows can be rebound.
            titleView.typeface = fontsUtils.getTypeface(FontFile.SF_UI_DISPLAY_REGULAR)
            titleView.text = preference
        }
    }


    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = getItem(position)
        holder.bind(category)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_notification_category, parent, false)


        val holder =
            CategoryViewHolder(view, onClick, fontsUtils)
        return holder
    }

}
