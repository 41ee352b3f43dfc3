/*
 * Wheel built from selection descriptors, each shown by its icon URL and labelled by label or, if
 * that is null, desc. A placeholder entry is inserted at index 0.
 */
package com.cydabex.utils.wheelSelector

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cydabex.R
import com.cydabex.beans.juegos.descriptors.SelectionTypeDesciptor

class SelectionWheelAdapter(
        context: Context,
        private val allowedValues: List<SelectionTypeDesciptor>
) : BaseWheelAdapter(context) {


    override fun createView(parent: ViewGroup): View {
        return super.createView(parent)
    }

    override val wheelData: ArrayList<WheelData>

    init {
        // value is asserted non-null, so a descriptor with a null value throws when the adapter is
        // built.
        this.wheelData = allowedValues.map { elem ->
            WheelData(
                    elem.imgUrlIcon,
                    elem.value!!,
                    elem.label ?: elem.desc
            )
        }.toCollection(ArrayList()).apply {
            // Inserted after mapping, so descriptor n lands at wheel index n+1.
            this.add(0, WheelData(R.drawable.bullet_gray, "_"))
        }
    }
}
