/*
 * The serialized form of the entries list. It stores only the enum class and rebuilds the entries
 * from its constants when read back.
 */
package app.enums

import java.io.Serializable

class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {

    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

    private companion object
}
