/*
 * Wheel of the digits 0-9, preceded by an underscore placeholder, each drawn with its own image.
 * indexOfValue finds a value's slot so a caller can set the wheel to it.
 */
package com.cydabex.utils.wheelSelector

import android.content.Context
import com.cydabex.R

open class DecimosWheelAdapter(context: Context) : BaseWheelAdapter(context) {

    /**
     * Subclasses index this list too, so its order is shared: index 0 is the placeholder and index
     * n+1 is digit n.
     */
    val values = listOf("_", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9");
    override val wheelData = listOf(
            WheelData(R.drawable.bullet_gray, values[0]),
            WheelData(R.drawable.lottery0, values[1]),
            WheelData(R.drawable.lottery1, values[2]),
            WheelData(R.drawable.lottery2, values[3]),
            WheelData(R.drawable.lottery3, values[4]),
            WheelData(R.drawable.lottery4, values[5]),
            WheelData(R.drawable.lottery5, values[6]),
            WheelData(R.drawable.lottery6, values[7]),
            WheelData(R.drawable.lottery7, values[8]),
            WheelData(R.drawable.lottery8, values[9]),
            WheelData(R.drawable.lottery9, values[10])
    )

    /**
     * Returns -1 for a string that is not in values, e.g. "10".
     */
    fun indexOfValue(currentValue: String): Int {
        return values.indexOf(currentValue)
    }

}
