/*
 * Renders an action button from a specification: label, optional font colour and image, gradient
 * fill and border, all read from the specification's info. setSpecification wires the click to the
 * specification's execute and then styles the view.
 */
package com.cydabex.utils.customViews.actionButtonView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.cydabex.R
import com.cydabex.library.databinding.ViewActionButtonBinding
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper

class ActionButtonView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewActionButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private fun onButtonClick(specification: ActionButtonSpecification, view: ActionButtonView, clickedView: View) {

        specification.execute(view.context)
    }

    private fun bindSpecification(specification: ActionButtonSpecification) {
        binding.label.text = specification.info.label
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so colour
        // fields must be in a form such as #RRGGBB.
        specification.info.fontColor?.run {
            binding.label.setTextColor(Color.parseColor(this))
        }
        specification.info.image?.run {
            UrlImageViewHelper.loadUrl(binding.actionImage, this, 0, 100, 100)
        }

        val backgroundObject = binding.container.background.current as LayerDrawable
        // Mutating first keeps the colour and stroke changes below from leaking into other views
        // that share the same background drawable state.
        backgroundObject.mutate()
        val gradientDrawble = backgroundObject.findDrawableByLayerId(R.id.gradientDrawble) as GradientDrawable
        val borderDrawble = backgroundObject.findDrawableByLayerId(R.id.borderDrawble) as GradientDrawable

        specification.info.firstColor?.run {
            gradientDrawble.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            // With no secondColor both stops use firstColor, giving a flat fill; with no
            // firstColor the layout's own gradient is left as is.
            gradientDrawble.colors = intArrayOf(
                    Color.parseColor(this),
                    Color.parseColor(specification.info.secondColor ?: this))
        }

        specification.info.borderColor?.run {
            borderDrawble.setStroke(resources.getDimensionPixelSize(R.dimen.action_button_border),
                    Color.parseColor(this))
        } ?: run {
            // Without a borderColor the stroke width is set to zero, so no border shows.
            borderDrawble.setStroke(0, ContextCompat.getColor(context, R.color.white))
        }

    }

    fun setSpecification(specification: ActionButtonSpecification) {
        binding.container.setOnClickListener { onButtonClick(specification, this@ActionButtonView, it) }
        bindSpecification(specification)
    }


}
