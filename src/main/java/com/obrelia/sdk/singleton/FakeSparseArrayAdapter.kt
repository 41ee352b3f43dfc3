/*
 * Serializes a FakeSparseArray to a JSON array by first copying every slot in index order and then
 * serializing only the non-null values. Empty slots therefore disappear and positions close up, so
 * slots [a, null, b] become [a, b] and the original indices are lost.
 */
package com.obrelia.sdk.singleton

import com.obrelia.sdk.utility.SkipGenerated
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

@SkipGenerated
class FakeSparseArrayAdapter : JsonSerializer<FakeSparseArray> {
    override fun serialize(sparseArray: FakeSparseArray, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val array = JsonArray()
        val asIterable: Iterable<Any?>
        run {
            val capacity = sparseArray.size()
            val destination = ArrayList<Any?>(capacity)
            var i: Int = 0
            while (i < capacity) {
                destination.add(sparseArray.valueAt(i))
                i++
            }
            asIterable = destination
        }
        for (element in asIterable) {
            // Null slots, including unset ones, are left out rather than written as JSON null.
            if (element != null) {
                array.add(context.serialize(element))
            }
        }
        return array
    }
}
