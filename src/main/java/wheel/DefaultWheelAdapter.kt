/*
 * Supplies a wheel of digit images: position 0 is a gray "_" placeholder, and positions 1 to 10
 * show the digits 0 to 9. The fraction and Pt adapters inherit labels and indexOfValue but swap in
 * their own item lists.
 */
package wheel

import android.content.Context
import com.cydabex.R

open class DefaultWheelAdapter(context: Context) : WheelAdapter(context) {
    val labels: List<String> = listOf("_", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
    private val wheelItems: List<WheelData> = listOf(
        WheelData(R.drawable.bullet_gray, labels[0]),
        WheelData(R.drawable.lottery0, labels[1]),
        WheelData(R.drawable.lottery1, labels[2]),
        WheelData(R.drawable.lottery2, labels[3]),
        WheelData(R.drawable.lottery3, labels[4]),
        WheelData(R.drawable.lottery4, labels[5]),
        WheelData(R.drawable.lottery5, labels[6]),
        WheelData(R.drawable.lottery6, labels[7]),
        WheelData(R.drawable.lottery7, labels[8]),
        WheelData(R.drawable.lottery8, labels[9]),
        WheelData(R.drawable.lottery9, labels[10])
    )

    /**
     * Returns the label's position, or -1 when it is absent. For example, "3" gives 4, which is
     * also that digit's item position because both lists follow the same order.
     */
    fun indexOfValue(currentValue: String): Int {
        return labels.indexOf(currentValue)
    }

    override val items: List<WheelData>
        get() = wheelItems
}
