/*
 * Describes a search as DescriptorInfo items, one per typeId, each holding one pattern string
 * where '_' stands for any character. Values are added or replaced by typeId, and clear resets
 * both the types and the paging offset. The request can also filter a result locally and tell
 * whether its patterns fully fix a number.
 */
package com.cydabex.beans

import com.cydabex.beans.juegos.descriptors.BetTypeGenericDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorInfo
import com.cydabex.beans.juegos.descriptors.GenericBelreRex

class SearchLotteryRequest {
    var types: ArrayList<DescriptorInfo> = ArrayList()
    var sorteoId: Long = -1
    var firstResult: Int = 0

    fun addOrReplaceValueWithTypeId(typeId: String, type: String, value: String) {
        val originalValue = types.firstOrNull{it.typeId == typeId}
        if (originalValue != null) {
            // Replacing keeps the item's position, which matters because local filtering pairs
            // types by index.
            originalValue.value = arrayListOf(value)
        } else {
            types.add(DescriptorInfo(typeId, type, arrayListOf(value)))
        }
    }

    fun clear() {
        types.clear()
        firstResult = 0
    }

    fun filterSearchLotteryResult(value: SearchLotteryResult): SearchLotteryResult {
        var filteredResults = value.numbers?.filter {
            var result = true
            for(i in types.indices) {
                // Request type i is paired with entry type i by position, not typeId, and only the
                // first value of each is used; the passed result is changed in place and returned.
                result = result && comparePatternWithValue(types[i].value[0] as String, it.types[i].value[0] as String)
            }
            result
        }
        value.numbers = filteredResults?.toMutableList() ?: ArrayList()
        return value
    }

    private fun comparePatternWithValue(pattern: String, value: String) : Boolean {
        var result: Boolean = true
        // Each pattern character must be '_' or equal the value's character at that index: "1_3"
        // matches "123" but not "143". Only the pattern's length is checked, so "1_" also matches
        // "123".
        for(i in pattern.indices) {
            result = result && (pattern[i] == '_' || pattern[i] == value[i])
            if(!result) {
                break
            }
        }

        return result
    }

    fun isExactNumber(belreRex : GenericBelreRex) : Boolean{
        if(types.isEmpty()) {
            return false
        }

        // The search is exact when the count of values with no '_' equals the typeIds of the
        // simple bet's first type: with 5 typeIds and five fully specified values the result is
        // true, and any '_' or empty value list makes it false.
        var sencillaType = belreRex.tipoJugadaSencilla.types.first() as BetTypeGenericDescriptor
        var totalNumbers = sencillaType.typeIds.size
        var counter = 0
        types.forEach {
            if(it.value.isEmpty()) return false
            it.value.forEach {
                if(!(it as String).contains("_")) counter++
            }
        }

        return counter > 0 && counter == totalNumbers
    }
}
