/*
 * Holds the EnUS strings object in two forms: as withKey for typed access, and, after a Gson round
 * trip through JSON, as a nested map for lookup by dotted path. withPath walks that map,
 * withPlaceholders fills "{key}" slots, and withQuantities picks a plural form from a map found by
 * path or by serializing the passed object. Missing strings come back as logged "MISSING STRING"
 * text instead of exceptions.
 */
package com.cydabex.utils.i18n

import com.google.gson.Gson
import logging.Logger

private const val TAG = "StringsWithI18n"

class StringsWithI18n(stringsPOJO: EnUS) {
    @JvmField
    val withKey: EnUS = stringsPOJO
    private val gson: Gson = Gson()
    /**
     * Gson turns nested objects into nested maps, so each dot-separated path segment steps one
     * level down.
     */
    private val stringsAsMap: Map<String, Any> = gson.fromJson(gson.toJson(stringsPOJO), SerializeToMapType().type)


    /**
     * Steps into the nested map for each segment. A segment that is absent is skipped and the
     * current map is kept, so "a.x.b" with no "x" yields the map at a.b.
     */
    private fun mapFromPath(path: String): Map<String, Any> {
        var currentMap: Map<String, Any> = stringsAsMap
        for (pathPart in path.split(".")) {
            if (currentMap.containsKey(pathPart) && currentMap[pathPart] is String) {
                currentMap[pathPart] as String
            }
            if (currentMap.containsKey(pathPart)) {
                currentMap = currentMap[pathPart] as Map<String, Any>
            }
        }
        val mapToReturn = currentMap
        return mapToReturn

    }

    /**
     * Returns the first String leaf met while walking the segments, and skips segments that are
     * absent. For example, "global.incorrectLogin" enters the "global" map and returns its String.
     * A path that ends on a map, such as "global" alone, gives the logged missing-string text.
     */
    fun withPath(path: String): String {
        var currentMap: Map<String, Any> = stringsAsMap
        for (pathPart in path.split(".")) {
            if (currentMap.containsKey(pathPart) && currentMap[pathPart] is String) {
                return currentMap[pathPart] as String
            }
            if (currentMap.containsKey(pathPart)) {
                currentMap = currentMap[pathPart] as Map<String, Any>
            }
        }
        val resultStringToReturn = "MISSING STRING FOR FOR KEY: $path"
        Logger.d(TAG, Exception(resultStringToReturn))
        return resultStringToReturn
    }

    /**
     * Each "{key}" in the string is replaced by its value; a null value is logged and its
     * placeholder left as it is.
     */
    fun withPlaceholders(string: String, placeholders: Map<String, String?>): String {
        var result = string
        for ((key, value) in placeholders) {
            if (value == null) {
                Logger.d(TAG, Exception("MISSING PLACEHOLDER FOR KEY: '$key' IN $string"))
                continue
            }

            // The key is placed into the regex without escaping, and "$" in the value is escaped
            // so the replacement inserts it literally rather than as a group reference.
            result = result.replace("\\{$key\\}".toRegex(), value.replace("$", "\\$"))
        }

        return result
    }

    /**
     * When path is given, it decides the map. Otherwise stringWithQuantities is serialized, and a
     * value that is not an object, such as the default "", gives an empty map and so the missing
     * text.
     */
    fun withQuantities(stringWithQuantities: Any = "", quantity: Int, placeholders: Map<String, String>? = null, path: String? = null): String {
        val map: Map<String, Any> = path?.let { mapFromPath(it) } ?: serializeToMap(stringWithQuantities)

        fun q(key: String) : String? = map[key] as? String

        // Falls through the forms in the order listed. For example, quantity 2 with only "one" and
        // "other" present gives "other". Quantity 1 only checks "one", and negative numbers take
        // the else branch.
        var result: String? = when (quantity) {
            0 -> /* zero */ q("zero") ?: /* other */ q("other") ?: /* others */ q("others")
            1 -> /* one */ q("one")
            2 -> /* two */ q("two") ?: /* few */ q("few") ?: /* many */ q("many") ?: /* other */ q("other") ?: /* others */ q("others")
            else -> /* few */ q("few") ?: /* many */ q("many") ?: /* other */ q("other") ?: /* others */ q("others")
        }

        placeholders?.let {
            for ((key, value) in it) {
                result = result?.replace("\\{$key\\}".toRegex(), value.replace("$", "\\$"))
            }
        }

        // Placeholders were skipped for a null result, so the missing text has none filled in.
        if (result == null) {
            result = "MISSING STRING FOR QUANTITY: $quantity IN: $stringWithQuantities"
            Logger.d(TAG, Exception(result ))
        }
        return result as String

    }

    private fun <T> serializeToMap(str: T): Map<String, Any> {
        val json = gson.toJsonTree(str)
        return if (json.isJsonObject) gson.fromJson(json, SerializeToMapType().type) else emptyMap()
    }

    fun withQuantities(quantity: Int) = withQuantities("", quantity)

    fun withQuantities(str: Any, quantity: Int) = withQuantities(str, quantity, null)

    fun withQuantities(str: Any, quantity: Int, placeholders: Map<String, String>?) = withQuantities(str, quantity, placeholders, null)
}
