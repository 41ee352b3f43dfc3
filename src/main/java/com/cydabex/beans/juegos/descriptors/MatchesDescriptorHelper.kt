/*
 * Answers questions about four fixed type ids ("match", "revancha", "initial", "super14") by
 * asking either the wrapped GenericBelreRex, which holds the type definitions, or a
 * CombinacionApuestaDescriptor, which holds a bet's chosen values. Header and allowed-value
 * lookups fall back to fixed defaults when belreRex has no "match" type. The completion checks
 * treat a missing type as done, and otherwise need at least one non-empty
 * SelectionValuesContainer. All state is set in the constructor and never changes.
 */
package com.cydabex.beans.juegos.descriptors

class MatchesDescriptorHelper(belreRex: GenericBelreRex) {

    private val typeMatchId = "match"
    private val typeRevanchaId = "revancha"
    private val typeInitialTouchId = "initial"
    private val typeSuper14 = "super14"

    private val belreRex: GenericBelreRex = belreRex


    fun getMainNumValuesNeded(combinacionApuesta: CombinacionApuestaDescriptor): Int =
        combinacionApuesta.tipoJugada.getNumValuesNededOfTypeId(typeMatchId, belreRex)

    /**
     * The default three labels are used only when there is no match type or its allowedValues is
     * null. An empty allowedValues gives an empty list. Entries with a null header are dropped, so
     * the result can be shorter than allowedValues.
     */
    fun getMatchHeaders(): List<String> =
            getMatchType()?.allowedValues?.mapNotNull { it.header } ?: listOf("LOCAL", "EMPATE", "VISITA")


    /**
     * Falls back to belreRex.mainSelectionAllowedType under the same conditions as the header
     * defaults.
     */
    fun getMatchMainSelectionAllowedType(): List<SelectionTypeDesciptor> {
        return getMatchType()?.allowedValues ?: belreRex.mainSelectionAllowedType
    }

    fun getMatchSubheaders(): List<String> =
            getMatchType()?.allowedValues?.mapNotNull { it.subHeader } ?: emptyList()

    fun getMatchType(): TypeGenericDescriptor? {
        // Compares ignoring case, so a type id of "MATCH" also counts, and the first such type
        // wins.
        return belreRex.types.find {it.typeId.equals(typeMatchId ,true) }
    }
    fun getMatchValues(combinacionApuesta: CombinacionApuestaDescriptor) = combinacionApuesta.getValuesByTypeId(typeMatchId)


    fun getRevanchaNumValuesNeeded(combinacionApuesta: CombinacionApuestaDescriptor): Int =
        combinacionApuesta.tipoJugada.getNumValuesNededOfTypeId(typeRevanchaId, belreRex)

    fun getRevanchaValues(combinacionApuesta: CombinacionApuestaDescriptor) = combinacionApuesta.getValuesByTypeId(typeRevanchaId)

    fun getSuper14Values(combinacionApuesta: CombinacionApuestaDescriptor) = combinacionApuesta.getValuesByTypeId(typeSuper14)

    fun getSuper14ValuesNeeded(combinacionApuesta: CombinacionApuestaDescriptor): Int =
            combinacionApuesta.tipoJugada.getNumValuesNededOfTypeId(typeSuper14, belreRex)

    /**
     * A bet with no "initial" type counts as completed. Otherwise one container with selections is
     * enough: [[], [A]] gives true, while [] or [[], []] gives false. Any element that is not a
     * SelectionValuesContainer throws ClassCastException.
     */
    fun isInitialTypeCompleted(combinacionApuesta: CombinacionApuestaDescriptor): Boolean {
        val initialType = combinacionApuesta.obtainCombinacionApuestaTypeById(typeInitialTouchId) ?: return true
        var result = false
        for (value in initialType.value) {
            if ((value as SelectionValuesContainer).selections.isNotEmpty()) {
                result = true
            }
        }
        return result
    }

    /**
     * Same rule as isInitialTypeCompleted, applied to the "super14" values of the bet.
     */
    fun isSuper14Completed(combinacionApuesta: CombinacionApuestaDescriptor): Boolean {
        val super14Type = combinacionApuesta.obtainCombinacionApuestaTypeById(typeSuper14) ?: return true
        var result = false
        for (value in super14Type.value) {
            if ((value as SelectionValuesContainer).selections.isNotEmpty()) {
                result = true
            }
        }
        return result
    }

    fun getInitialType() = belreRex.getTypeById(typeInitialTouchId)

    fun getRevanchaType() = belreRex.getTypeById(typeRevanchaId)

    fun getSuper14Type() = belreRex.getTypeById(typeSuper14)

    /**
     * Looks at the type definitions in belreRex, not at the bet, so it can be true while
     * isInitialTypeCompleted returns true for a bet lacking that type.
     */
    fun hasInitialType() = belreRex.getTypeById(typeInitialTouchId) != null

    fun hasSuper14() = belreRex.getTypeById(typeSuper14) != null

}
