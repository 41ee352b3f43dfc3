package com.cydabex.utils.customViews

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import com.cydabex.R

/**
 * Spinner adapter that treats position 0 as a hint. The hint is drawn grey in the dropdown, cannot
 * be picked from the list, and other rows are drawn black. The adapter must also be registered as
 * the spinner's item-selected listener for the selected hint to be greyed.
 */
open class HintSpinnerAdapter<T>(context: Context, resource: Int, data: List<T>) :
        ArrayAdapter<T>(context, resource, data), AdapterView.OnItemSelectedListener {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val dropDownView = super.getDropDownView(position, convertView, parent) as TextView
        dropDownView.setTextColor(
                getColor(dropDownView.context,
                        if (position == 0) R.color.grey_text else R.color.black))
        return dropDownView
    }


    /**
     * Only the hint position is recoloured; for other positions the selected view keeps the colour
     * its layout gives it.
     */
    override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, rowId: Long) {
        if (selectedView != null && position == 0 && selectedView is TextView) {
            selectedView.setTextColor(getColor(context, R.color.grey_text))
        }
    }

    override fun isEnabled(position: Int): Boolean = position != 0

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
