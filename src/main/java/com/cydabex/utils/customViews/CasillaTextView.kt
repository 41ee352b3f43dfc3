/*
 * Cell-style text view whose background and font style switch between a normal and a pressed look,
 * both taken from the activity's theme and font helper. Outside the layout editor, the constructor
 * sets the cell text size and centring and applies the normal look; callers then switch looks with
 * the two apply methods.
 */
package com.cydabex.utils.customViews

import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.cydabex.R
import com.cydabex.activities.AbstractActivity

/**
 * Takes the activity because both the theme attributes and the fonts come from it.
 */
class CasillaTextView(private val activity: AbstractActivity, attrs: AttributeSet? = null) : AppCompatTextView(activity, attrs, R.style.casilla) {
    /**
     * Gives the resource id the theme attribute points at, or 0 when the theme does not resolve
     * it.
     */
    private fun resolveAttrResource(attr: Int): Int {
        val typed = TypedValue()
        activity.theme.resolveAttribute(attr, typed, true)
        return typed.resourceId
    }

    fun applyNormalState() {
        val bkgColorId = resolveAttrResource(R.attr.casilla_background)
        setBackgroundResource(bkgColorId)
        activity.fontsUtils.setSelectedStyle(this, false)
    }

    fun applyPressedState() {
        val bkgPressedColorId = resolveAttrResource(R.attr.casilla_background_pressed)
        setBackgroundResource(bkgPressedColorId)
        activity.fontsUtils.setSelectedStyle(this, true)
    }

    init {
        if (!isInEditMode) {
            // getDimension already returns pixels, so the unit must be COMPLEX_UNIT_PX or the size
            // would be scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.textSizeCell))
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            applyNormalState()
        }
    }
}
