/*
 * Wheel of numeric strings with a placeholder first entry, each drawn as text with a font and the
 * given height instead of an image. values keeps every input string for indexOfValue, while
 * elements keeps only the strings that parse as integers, re-formatted through toString.
 */
package com.cydabex.utils.wheelSelector

import android.content.Context
import com.cydabex.utils.FontsUtils

class SquareSelectionWheelAdapter(context: Context, values: List<String>, height: Int?) : BaseWheelAdapter(context) {

    private val elements: MutableList<WheelData>

    private val values: List<String>

    init {
        val defaultFont = FontsUtils.Font.HELVETICANEUELTSTD_BD
        val defaultText = "_";

        val valuesWithDefault = mutableListOf<String>(defaultText)

        elements = mutableListOf(WheelData(null, valuesWithDefault[0], valuesWithDefault[0], defaultFont, height))

        values.forEach { elem ->
            valuesWithDefault.add(elem)
            // A non-numeric entry has its stack trace printed and is left out of elements but kept
            // in values, so the indexes of the two lists can diverge. "07" is shown as "7".
            try {
                val number = Integer.parseInt(elem)
                elements.add(WheelData(null, number.toString(), number.toString(), FontsUtils.Font.LOTTERY_NUMBER_MX, height))
            } catch (ex: NumberFormatException) {
                ex.printStackTrace()
            }
        }

        this.values = valuesWithDefault
    }

    /**
     * Matches the original strings: with input "07", "07" is found but "7" is not.
     */
    fun indexOfValue(currentValue: String): Int {
        return values.indexOf(currentValue)
    }

    override val wheelData: List<WheelData> get() = elements

}
