/*
 * Base adapter for a wheel selector that looks endless: it reports Integer.MAX_VALUE items and
 * maps every position back into wheelData with a modulo, so subclasses only supply the list and
 * can override the row view. Rows reuse convertView and are cast to WheelElementView, so the
 * inflated layout must be that type.
 */
package com.cydabex.utils.wheelSelector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.cydabex.R
import com.cydabex.utils.customViews.WheelElementViews.WheelElementView

abstract class BaseWheelAdapter(private val context: Context) : BaseAdapter() {

    abstract val wheelData: List<WheelData>

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    override fun getItem(position: Int): WheelData? {
        // Position 25 on an 11-entry list gives index 3.
        return if (wheelData.isEmpty()) null else wheelData[position % wheelData.size]
    }

    override fun getCount(): Int {
        return Integer.MAX_VALUE;
    }

    override fun getItemId(position: Int): Long {
        // Ids repeat every wheelData.size positions, e.g. positions 3 and 14 share id 3 with 11
        // entries.
        return if (wheelData.isEmpty()) position.toLong() else (position % wheelData.size).toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val k = position % wheelData.size
        return if(k == -1){
            getElementView(0, convertView, parent)
        }else {
            getElementView(k, convertView, parent)
        }
    }

    fun getElementView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: createView(parent)
        (view as WheelElementView).setWheelData(wheelData[position])
        return view
    }

    open fun createView(parent: ViewGroup): View {
        return inflater.inflate(R.layout.row_wheel_element, parent, false)
    }
}
