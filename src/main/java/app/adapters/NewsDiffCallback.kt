/*
 * Lets DiffUtil match news by id and rebind a row whenever the old and new items are not equal.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cydabex.beans.NewsBean

class NewsDiffCallback : DiffUtil.ItemCallback<NewsBean>() {
    override fun areContentsTheSame(oldItem: NewsBean, newItem: NewsBean): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: NewsBean, newItem: NewsBean): Boolean {
        return oldItem.id == newItem.id
    }
}
