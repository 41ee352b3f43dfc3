/*
 * Digit wheel variant whose wheelData has seven entries, a placeholder plus six fraction images,
 * while the inherited eleven-entry values list stays unchanged.
 */
package com.cydabex.utils.wheelSelector

import android.content.Context
import com.cydabex.R

class DecimosWheelAdapterForFraccaoInLoteriaPopularPT(context: Context) : DecimosWheelAdapter(context) {

    private val fraccaoData = listOf(
            WheelData(R.drawable.bullet_gray, values[0]),
            WheelData(R.drawable.fracao1, values[1]),
            WheelData(R.drawable.fracao2, values[2]),
            WheelData(R.drawable.fracao3, values[3]),
            WheelData(R.drawable.fracao4, values[4]),
            WheelData(R.drawable.fracao5, values[5]),
            WheelData(R.drawable.fracao6, values[6])
    )


    /**
     * BaseWheelAdapter reads this getter, so positions wrap every seven entries: position 9 maps
     * to index 2.
     */
    override val wheelData: List<WheelData>
        get() = fraccaoData

}
