package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sections.SectionHeader

/**
 * A RecyclerView adapter over sections. Each section is its header row followed by its entries,
 * all kept in one flat list, items, in the order the sections were added. A header row's view
 * type is its header's id; an entry's is ENTRY_VIEW_TYPE. Subclasses create and bind the rows.
 */
abstract class BaseSectionAdapter<T, H : SectionHeader?> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val rows: MutableList<Any?> = ArrayList()

    /** Headers and entries in display order; a position of the adapter indexes this list. */
    val items: List<Any?>
        get() = rows

    fun clearSections() {
        rows.clear()
    }

    /** Appends a section: its header (a null header adds no row), then the entries. */
    fun addSection(entries: List<T>, header: H) {
        if (header != null) {
            rows.add(header)
        }
        rows.addAll(entries)
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int =
        (rows[position] as? SectionHeader)?.id ?: ENTRY_VIEW_TYPE

    /** A click on the entry row at position; subclasses that wire row clicks report them here. */
    open fun onItemClick(v: View, position: Int) {}

    companion object {
        const val ENTRY_VIEW_TYPE = 0
    }
}
