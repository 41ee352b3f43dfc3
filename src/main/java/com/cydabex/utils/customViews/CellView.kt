/*
 * Defines a centered text cell, styled like a box in a grid. Its background and font style switch
 * between a normal and a pressed look. Both come from the hosting AbstractActivity's theme
 * attributes and its fontsUtils.
 */
package com.cydabex.utils.customViews

import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatTextView
import com.cydabex.R
import com.cydabex.activities.AbstractActivity

class CellView @JvmOverloads constructor(context: AbstractActivity, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs, R.style.casilla) {

    private val activity: AbstractActivity = context

    init {
        // Skipped in the layout editor, which has no real AbstractActivity theme or fontsUtils to
        // call.
        if (!this.isInEditMode) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.textSizeCell))
            gravity = Gravity.CENTER
            textAlignment = TEXT_ALIGNMENT_CENTER
            setNormalState()
        }
    }

    @IdRes
    private fun resoleThemeAttribute(id: Int): Int {
        val typedValue = TypedValue()
        // Resolves the attribute through the current theme, so both states follow whatever theme
        // the activity has applied.
        activity.getTheme().resolveAttribute(id, typedValue, true)
        return typedValue.resourceId
    }

    /**
     * Normal and pressed states change the background and the selected font style together, so the
     * two always stay in step.
     */
    fun setNormalState() {
        setBackgroundResource(resoleThemeAttribute(R.attr.casilla_background))
        activity.fontsUtils.setSelectedStyle(this, false)
    }

    fun setPressedState() {
        setBackgroundResource(resoleThemeAttribute(R.attr.casilla_background_pressed))
        activity.fontsUtils.setSelectedStyle(this, true)
    }
}
