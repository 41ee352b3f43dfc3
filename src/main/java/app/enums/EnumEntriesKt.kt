/*
 * Wraps an enum's constant array as a read-only EnumEntries list.
 */
package app.enums

public fun <E : Enum<E>> enumEntries(
entries: Array<E>
): EnumEntries<E> = EnumEntriesList(entries)
