/*
 * Turns a list of strings into text-only wheel items with no image. A "_" placeholder in the bold
 * font comes first, then one item for each value that parses as an Int, shown in the lottery
 * number font. The optional height is passed into every item.
 */
package wheel

import android.content.Context
import com.cydabex.utils.FontsUtils.FontFile

class ValuesWheelAdapter(
    context: Context,
    values: List<String>,
    height: Int?
) : WheelAdapter(context) {

    private val wheelValues: List<String>

    private val wheelItems: MutableList<WheelData>

    private val exposedItems: List<WheelData>

    init {
        // wheelValues keeps every raw input string after "_", and indexOfValue searches this list.
        val auxWheelValues: MutableList<String> = mutableListOf("_")
        val auxWheelItems: MutableList<WheelData> = mutableListOf(
            WheelData(
                null,
                auxWheelValues[0],
                auxWheelValues[0],
                FontFile.HELVETICANEUELTSTD_BD,
                height,
            )
        )
        // wheelItems refers to the same list as auxWheelItems, so the loop appends to the list
        // that later becomes exposedItems.
        wheelItems = auxWheelItems
        for (value in values) {
            auxWheelValues.add(value)
            // Parsing normalizes the text, so "07" is stored as "7". A value that does not parse
            // only prints its stack trace and adds no item.
            try {
                val number = value.toInt()
                wheelItems.add(
                    WheelData(
                        null,
                        number.toString(),
                        number.toString(),
                        FontFile.LOTTERY_NUMBER_MX,
                        height,
                    )
                )
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        wheelValues = auxWheelValues
        exposedItems = wheelItems
    }

    fun indexOfValue(currentValue: String): Int {
        return wheelValues.indexOf(currentValue)
    }

    override val items: List<WheelData>
        get() = exposedItems

}
