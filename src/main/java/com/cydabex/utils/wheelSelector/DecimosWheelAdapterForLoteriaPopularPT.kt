/*
 * Same digit wheel as its parent, with the same eleven values, but drawn with a separate set of
 * images.
 */
package com.cydabex.utils.wheelSelector

import android.content.Context
import com.cydabex.R

class DecimosWheelAdapterForLoteriaPopularPT(context: Context) : DecimosWheelAdapter(context) {

    private val loteriaData = listOf(
            WheelData(R.drawable.bullet_gray, values[0]),
            WheelData(R.drawable.pt0, values[1]),
            WheelData(R.drawable.pt1, values[2]),
            WheelData(R.drawable.pt2, values[3]),
            WheelData(R.drawable.pt3, values[4]),
            WheelData(R.drawable.pt4, values[5]),
            WheelData(R.drawable.pt5, values[6]),
            WheelData(R.drawable.pt6, values[7]),
            WheelData(R.drawable.pt7, values[8]),
            WheelData(R.drawable.pt8, values[9]),
            WheelData(R.drawable.pt9, values[10])
    )


    /**
     * This is a getter rather than a stored override, so the base adapter reads loteriaData
     * through it. Entries line up with values by index, so indexOfValue("3") returns 4, the pt3
     * slot.
     */
    override val wheelData: List<WheelData>
        get() = loteriaData

}
