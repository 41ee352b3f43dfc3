/*
 * Wraps one descriptor value with its type name, converting the raw value once at construction and
 * caching its display string. Extended types become a Numero and SELECTION types a
 * SelectionValuesContainer, parsed with Gson from text when needed, while NUMBER becomes an Int.
 * Property initialisers run top to bottom, so value is converted before isHighlighted and
 * valueAsString read it. getValueStringFormatted can rebuild the text with zero padding and wraps
 * highlighted parts in HTML font tags.
 */
package com.cydabex.beans

import com.google.gson.Gson
import com.cydabex.beans.juegos.descriptors.DescriptorInfo
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor
import ui.UnknownSyrelixTypeException

class DescriptorValue (
    var type: String,
    value: Any
) {

    var value: Any = transformValueIfNeeded(value)
    /**
     * Must stay below value, because it casts the already converted this.value.
     */
    var isHighlighted: Boolean = obtainHighlightedValue()
    var valueAsString: String

    init {
        var valueAsString: String
        try {
            valueAsString = transformValueToString()
        } catch (ex: DescriptorValueTypeException) {
            // An unsupported type leaves the text empty instead of failing construction.
            valueAsString = ""
        }
        this.valueAsString = valueAsString
    }

    private fun obtainHighlightedValue() =
            if (type.endsWith("_EXTENDED")) {
                val tempValue = this.value as Numero
                tempValue.isHighlighted
            } else if (type.startsWith("SELECTION", true)) {
                val tempValue = this.value as SelectionValuesContainer
                tempValue.selections.any { it.highlighted }
            } else {
                false
            }

    private fun transformValueIfNeeded(value: Any): Any {
        // NUMBER values are truncated to Int, so a Gson-parsed 7.0 becomes 7, which the string
        // conversion below then casts as Int.
        return if (type.endsWith("_EXTENDED")) {
            if (value is Numero) {
                value
            } else {
                Gson().fromJson(value.toString(), Numero::class.java)
            }
        } else if (type.endsWith("_EXTENDED")) {
            throw UnknownSyrelixTypeException()
        } else if (type == "NUMBER") {
            (value as Number).toInt()
        } else if (type.startsWith("SELECTION", true)) {
            if (value is SelectionValuesContainer) {
                value
            } else {
                // Turns empty value= entries into a quoted dash before Gson parses the map-style
                // text, so an empty selection reads as "-".
                val withoutEmptyValues = value.toString().replace("value=,", "value='-',")
                Gson().fromJson(withoutEmptyValues, SelectionValuesContainer::class.java)
            }
        } else {
            value
        }
    }

    @Throws(DescriptorValueTypeException::class)
    private fun transformValueToString(descriptor: TypeGenericDescriptor? = null): String {
        // Lowercase names match, but any name outside this list throws, even one that starts with
        // SELECTION or ends with _EXTENDED.
        return when (type.uppercase()) {
            "NUMBER" -> {
                // With maxValue 100 and value 7, the result is "007"; without a descriptor, %02d
                // gives "07" and keeps 123 as "123".
                if (descriptor != null) {
                    (value as Int).toString().padStart(descriptor.maxValue.toString().length, '0')
                } else {
                    formatIntTo2Decimals(value as Int)
                }
            }
            "STRING" -> value as String
            "GUESS_DIGIT_EXTENDED" -> (value as Numero).numero
            "GUESS_DIGIT" -> value as String
            "SELECTION" -> (value as SelectionValuesContainer).selections.joinToString("") { it.value }
            "NUMBER_EXTENDED" -> {
                if (descriptor != null) {
                    (value as Numero).numero.padStart(descriptor.maxValue.toString().length, '0')
                } else {
                    (value as Numero).numero2Digits
                }
            }
            "ALPHANUMERIC" -> value as String
            "REPETIBLE_NUMBER" -> when (value) {
                               is Int -> value.toString()
                               is Double -> (value as Double).toInt().toString()
                              else -> value.toString()
                           }
            else -> throw DescriptorValueTypeException("type $type no esta soportado")
        }
    }

    @JvmOverloads
    fun getValueStringFormatted(highlightColorHex: String, descriptor: GenericBelreRex? = null, info: DescriptorInfo? = null) : String {
        // If info is null, the lookup uses an empty id; a null descriptor skips the lookup, and
        // the cached text is used.
        val type = descriptor?.getTypeById(info?.typeId ?: "")
        return getValueStringFormatted(highlightColorHex, type)
    }

    fun getValueStringFormatted(highlightColorHex: String, descriptor: TypeGenericDescriptor? = null) : String {
        var txtValue = valueAsString
        if (descriptor != null) {
            try {
                txtValue = transformValueToString(descriptor)
            } catch (ex: DescriptorValueTypeException) {
                txtValue = ""
            }
        }

        if (isHighlighted) {
            // Selections are wrapped one at a time and the text built above is dropped: with color
            // #FF0000 and only 2 of 1,2 highlighted, the result is 1<font
            // color='#FF0000'>2</font>.
            if (type.startsWith("SELECTION", true)) {
                txtValue = (value as SelectionValuesContainer).selections.joinToString(separator = "")
                {
                    if (it.highlighted)
                        "<font color='$highlightColorHex'>${it.value}</font>"
                    else
                        it.value
                }
            } else {
                txtValue = "<font color='$highlightColorHex'>$txtValue</font>"
            }
        }
        return txtValue
    }

    private fun formatIntTo2Decimals(i: Int): String {
        return String.format("%02d", i)
    }
}
