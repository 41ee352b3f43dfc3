/*
 * Builds one square cell of a grid. It inflates the box layout, applies the caller's layout
 * params, then either hides the right and bottom border views or tints them with the configured
 * color. createView must set the params before updateLimits runs, because the border lengths are
 * derived from the cell's layoutParams width and height. Only the right and bottom borders exist
 * as views, so the left and top flags only shorten them.
 */
package com.cydabex.utils.UiTemplate.templateBoxCreators.squareMatrix

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.cydabex.R

class SquareBoxGeneralViewGenerator(private val color:String, private val inflater:LayoutInflater) {

    private fun updateLimits(
        elementView: View,
        hideLimitRight: Boolean,
        hideLimitBottom: Boolean,
        hideLimitLeft: Boolean,
        hideLimitTop: Boolean
    ) {

        val viewLimitRight:View = elementView.findViewById(R.id.limitRight)
        val viewLimitBottom:View = elementView.findViewById(R.id.limitBottom)
        setLimitVisibility(viewLimitRight, hideLimitRight)
        setLimitVisibility(viewLimitBottom, hideLimitBottom)


        val container:FrameLayout = elementView.findViewById(R.id.container)
        // The cast assumes the container sits in a RelativeLayout; its margins are subtracted from
        // the border lengths below.
        val params = container.layoutParams as RelativeLayout.LayoutParams

        if(hideLimitRight){
            // With the right border hidden, the bottom border stops short of the edge and is no
            // longer pinned to the parent's right, e.g. width 300 and right margin 10 give 290.
            viewLimitBottom.layoutParams.width = elementView.layoutParams.width - params.rightMargin
            (viewLimitBottom.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        if(hideLimitBottom){
            viewLimitRight.layoutParams.height = elementView.layoutParams.height - params.bottomMargin
            (viewLimitRight.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }

        // When both the left and right flags are set, this width replaces the one set above.
        if(hideLimitLeft){
            viewLimitBottom.layoutParams.width = elementView.layoutParams.width - params.leftMargin
        }

        if(hideLimitTop){
            viewLimitRight.layoutParams.height = elementView.layoutParams.height - params.topMargin
        }

        container.layoutParams=params
    }

    private fun setLimitVisibility(
        limitView: View,
        hide: Boolean
    ) {
        if (hide) {
            limitView.visibility = View.GONE
        } else {
            val backgroundWrapper:LayerDrawable =  limitView.background.current as LayerDrawable
            // mutate gives this view its own drawable state, so the tint does not reach other
            // views that use the same resource.
            backgroundWrapper.mutate()
            val background:Drawable = backgroundWrapper.findDrawableByLayerId(R.id.background)
            (background as GradientDrawable).setColor(Color.parseColor(color))
        }
    }

    fun createView(
        layoutParams: FrameLayout.LayoutParams,
        hideLimitRight: Boolean,
        hideLimitBottom: Boolean,
        hideLimitLeft: Boolean,
        hideLimitTop: Boolean
    ): View {
        val view: View = inflater.inflate(R.layout.view_template_box_square, null)
        view.layoutParams = layoutParams
        updateLimits(view, hideLimitRight, hideLimitBottom, hideLimitLeft, hideLimitTop)
        return view
    }

}
