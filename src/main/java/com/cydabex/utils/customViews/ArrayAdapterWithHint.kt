/*
 * Treats position 0 of a spinner's list as a hint row. That row is drawn grey in the drop-down and
 * cannot be picked there. When it is the current selection, the shown view is greyed too.
 */
package com.cydabex.utils.customViews

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cydabex.R

open class ArrayAdapterWithHint<T>(context: Context,res: Int, data: List<T>) : ArrayAdapter<T>(context, res, data),
    AdapterView.OnItemSelectedListener {

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Recolors the view every time, because a recycled convertView may still carry the color
        // of another row.
        val v: View = super.getDropDownView(position, convertView, parent)
        (v as TextView).setTextColor(
            ContextCompat.getColor(
                v.getContext(),
                if(position==0){R.color.grey_text}else{R.color.black}
            )
        )
        return v
    }

    override fun isEnabled(position: Int): Boolean {
        // Because row 0 is disabled, the user can only reach it when it is the starting selection.
        return position != 0
    }

    override fun onItemSelected(
        adapter: AdapterView<*>?,
        view: View?,
        pos: Int,
        rowID: Long
    ) {
        // The adapter only acts here if it is also registered as the spinner's item-selected
        // listener. Other positions keep whatever text color the view already has.
        if (view != null && pos == 0 && view is TextView)
        {
            view.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_text
                )
            )
        }
    }

    override fun onNothingSelected(adapter: AdapterView<*>?) {

    }

}
