/*
 * Shows the placeholder bullet and six fraction images, reusing the inherited labels "_" and "0"
 * to "5" as their values.
 */
package wheel

import android.content.Context
import com.cydabex.R

class FractionWheelAdapter(context: Context) : DefaultWheelAdapter(context) {

    /**
     * Reading labels here works because the superclass constructor fills it before this
     * initializer runs.
     */
    private val fractionItems: List<WheelData> = listOf(
        WheelData(R.drawable.bullet_gray, labels[0]),
        WheelData(R.drawable.fracao1, labels[1]),
        WheelData(R.drawable.fracao2, labels[2]),
        WheelData(R.drawable.fracao3, labels[3]),
        WheelData(R.drawable.fracao4, labels[4]),
        WheelData(R.drawable.fracao5, labels[5]),
        WheelData(R.drawable.fracao6, labels[6])
    )

    override val items: List<WheelData>
        get() = fractionItems

}
