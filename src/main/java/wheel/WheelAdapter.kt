/*
 * Base adapter for an endless wheel. Subclasses provide items, and the adapter reports a huge
 * count and maps every list position back onto items by modulo. getView reduces the position and
 * passes it to getWheelView, which reuses or inflates a row and binds its WheelData; getItem and
 * getItemId apply the same reduction.
 */
package wheel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.cydabex.R
import com.cydabex.utils.customViews.WheelElementViews.WheelElementView

abstract class WheelAdapter(context: Context) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Indexes items directly, so position must already be in range. The view, whether recycled or
     * freshly inflated, must be a WheelElementView for the cast to succeed.
     */
    fun getWheelView(position: Int, convertView: View?, parent: ViewGroup): View {
        val wheelView = convertView ?: createView(parent)
        wheelView as WheelElementView
        wheelView.setWheelData(items[position])
        return wheelView
    }

    open fun createView(parent: ViewGroup): View {
        // Passing false for attachToRoot leaves adding the row to the parent up to the caller.
        return inflater.inflate(R.layout.row_wheel_element, parent, false)
    }

    // The wheel is endless: positions wrap around the item list
    override fun getCount(): Int {
        return Integer.MAX_VALUE
    }

    /**
     * With 11 items, position 25 gives 25 % 11 = 3, the item labelled "2" in the default adapter.
     * An empty list yields null.
     */
    override fun getItem(position: Int): WheelData? {
        return if (items.isNotEmpty()) {
            items[position % items.size]
        } else null
    }

    override fun getItemId(position: Int): Long {
        return if (items.isNotEmpty()) {
            (position % items.size).toLong()
        } else {
            // With no items, the raw position serves as the id.
            position.toLong()
        }
    }

    abstract val items: List<WheelData>

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val adjustedPosition = position % items.size
        return when (adjustedPosition) {
            -1 -> getWheelView(0, convertView, parent)
            else -> getWheelView(adjustedPosition, convertView, parent)
        }
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }

}
