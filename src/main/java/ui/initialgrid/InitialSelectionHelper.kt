package ui.initialgrid

import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.SelectionTypeDesciptor
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor

/**
 * Reads allowed values from the game descriptor and current selections from the combination.
 * Used by both the adapter and the factory.
 */
class InitialSelectionHelper(
    private val descriptor: GenericBelreRex,
    private val combinacionApuesta: CombinacionApuestaDescriptor
) {
    private val possibleValues: List<String> =
        descriptor.getPossibleValuesToPlay("initial")

    /**
     * Find the "initial" type descriptor from the game descriptor.
     */
    fun findSelectionType(): TypeGenericDescriptor? {
        // playType is matched ignoring case, typeId exactly; returns the first match or null.
        return descriptor.types
            .filter { t -> "SELECTION".equals(t.playType, ignoreCase = true) }
            .firstOrNull { t -> "initial" == t.typeId }
    }

    /**
     * Look up the label for a given value from the descriptor's allowed values.
     */
    fun findLabel(value: String): String? {
        // Null when there is no selection type or no allowed value equals the given one.
        return getAllowedValues()
            ?.firstOrNull { v -> value == v.value }
            ?.label
    }

    /**
     * Get the current initial selection container (mutated in-place by the adapter).
     */
    fun getInitialContainer(): SelectionValuesContainer? {
        val row = combinacionApuesta.obtainCombinacionApuestaTypeById("initial")
        // Only the first entry of the "initial" row is used. An empty value list makes get(0)
        // throw, and an element of another type fails the cast.
        return row?.value?.get(0) as SelectionValuesContainer?
    }

    /**
     * Get the allowed values list for the selection type.
     */
    fun getAllowedValues(): List<SelectionTypeDesciptor>? {
        return findSelectionType()?.allowedValues
    }
}
