/*
 * Tells ListAdapter when two language rows match. Both identity and content are judged by name
 * alone, so a row whose flag, code or selection changes but whose name stays the same counts as
 * unchanged.
 */
package com.cydabex.activities.changeAppLanguage

import androidx.recyclerview.widget.DiffUtil

class DiffCallback : DiffUtil.ItemCallback<ChangeAppLanguageActivity.ItemLanguage>() {
    override fun areItemsTheSame(
            oldItem: ChangeAppLanguageActivity.ItemLanguage,
            newItem: ChangeAppLanguageActivity.ItemLanguage
    ): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(
            oldItem: ChangeAppLanguageActivity.ItemLanguage,
            newItem: ChangeAppLanguageActivity.ItemLanguage
    ): Boolean {
        return oldItem.name == newItem.name
    }
}
