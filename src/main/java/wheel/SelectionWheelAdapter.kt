/*
 * Builds wheel items from a list of selection descriptors. Position 0 is a gray "_" placeholder,
 * and each descriptor follows in list order, so descriptor i sits at position i + 1.
 */
package wheel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cydabex.R
import com.cydabex.beans.juegos.descriptors.SelectionTypeDesciptor

class SelectionWheelAdapter(context: Context, private val allowedValues: List<SelectionTypeDesciptor>) :
    WheelAdapter(context) {

    private val wheelItems: ArrayList<WheelData>

    init {
        val newItems = ArrayList<WheelData>()
        newItems.add(0, WheelData(R.drawable.bullet_gray, "_"))
        // Each descriptor must have a non-null value, because !! throws otherwise; a null label
        // falls back to desc.
        for (descriptor in allowedValues) {
            (WheelData(
                descriptor.imgUrlIcon,
                descriptor.value!!,
                descriptor.label ?: descriptor.desc
            )).let { newItems.add(it) }
        }
        wheelItems = newItems
    }

    override fun createView(parent: ViewGroup): View {
        val view = super.createView(parent)

        return view
    }

    override val items: ArrayList<WheelData>
        get() = wheelItems
}
