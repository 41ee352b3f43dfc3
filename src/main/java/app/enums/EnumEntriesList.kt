/*
 * A read-only list view over an enum constant array. Lookups use each constant's ordinal as its
 * index, and serialization swaps in a holder of the enum class.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) :
    AbstractList<T>(),
    EnumEntries<T>,
    Serializable {

    override val size: Int get() = entries.size

    override fun get(index: Int): T = entries[index]

    override fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) === element

    override fun indexOf(element: T): Int = element.ordinal.let { if (entries.getOrNull(it) === element) it else -1 }

    override fun lastIndexOf(element: T): Int = indexOf(element)

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
