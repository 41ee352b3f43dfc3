package com.obrelia.sdk.singleton

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Empty collections are left out of the JSON (null is returned for them); others are written as
 * arrays of their serialized elements.
 */
class CollectionAdapter : JsonSerializer<Collection<*>> {
    override fun serialize(src: Collection<*>?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        if (src == null || src.isEmpty()) {
            return null
        }
        val array = JsonArray()
        for (element in src) {
            array.add(context.serialize(element))
        }
        return array
    }
}
