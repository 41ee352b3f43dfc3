/*
 * Shows the placeholder bullet and then the ten pt digit images, keeping the inherited labels. So
 * "_" and "0" to "9" fall at positions 0 to 10 exactly as in the default adapter, and indexOfValue
 * results match item positions.
 */
package wheel

import android.content.Context
import com.cydabex.R

class PtWheelAdapter(context: Context) : DefaultWheelAdapter(context) {

    private val ptItems: List<WheelData> = listOf(
        WheelData(R.drawable.bullet_gray, labels[0]),
        WheelData(R.drawable.pt0, labels[1]),
        WheelData(R.drawable.pt1, labels[2]),
        WheelData(R.drawable.pt2, labels[3]),
        WheelData(R.drawable.pt3, labels[4]),
        WheelData(R.drawable.pt4, labels[5]),
        WheelData(R.drawable.pt5, labels[6]),
        WheelData(R.drawable.pt6, labels[7]),
        WheelData(R.drawable.pt7, labels[8]),
        WheelData(R.drawable.pt8, labels[9]),
        WheelData(R.drawable.pt9, labels[10])
    )

    override val items: List<WheelData>
        get() = ptItems

}
