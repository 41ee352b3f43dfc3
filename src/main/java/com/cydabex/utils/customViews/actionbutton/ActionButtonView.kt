/*
 * A FrameLayout that inflates an action-button layout and, once given an
 * ActionButtonSpecification, sends clicks to that specification's execute and restyles the label,
 * icon and background from its info. The init block creates the binding, so bind can be called any
 * time after construction. Colors go onto named layers of the frame's layered background, and each
 * absent optional field falls back to a default.
 */
package com.cydabex.utils.customViews.actionbutton

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.cydabex.R
import app.actionbutton.ActionButtonSpecification
import app.binding.ViewActionButtonBinding
import com.cydabex.utils.imageLoading.loader.ImageLoader

class ActionButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewActionButtonBinding

    init {
        binding = ViewActionButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(specification: ActionButtonSpecification) {
        // Each bind replaces the earlier click listener.
        binding.frame.setOnClickListener { specification.execute(context) }
        applyStyle(specification)
    }

    private fun applyStyle(specification: ActionButtonSpecification) {
        val info = specification.info
        val label = info.label
        // A null label falls back to the platform's "OK" string.
        binding.textLabel.text = label ?: context.getString(android.R.string.ok)
        // Color strings must be in a format Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        info.fontColor?.let { binding.textLabel.setTextColor(Color.parseColor(it)) }
        info.image?.let {
            ImageLoader.loadWithSize(binding.imageAction, it, 0, 100, 100)
        }
        val drawable = binding.frame.background
        // Requires the frame background's current drawable to be a LayerDrawable holding both
        // layer ids looked up below.
        val layerDrawable: LayerDrawable = drawable.current as LayerDrawable
        // Mutate so the color changes below only affect this button's background
        layerDrawable.mutate()
        val gradientDrawble = layerDrawable.findDrawableByLayerId(R.id.gradientDrawble) as GradientDrawable
        val borderDrawble = layerDrawable.findDrawableByLayerId(R.id.borderDrawble) as GradientDrawable
        // Without firstColor, the gradient keeps the colors from the layout.
        info.firstColor?.let { firstColor ->
            val firstColorValue = Color.parseColor(firstColor)
            // A missing secondColor gives a solid fill: firstColor "#FF0000" alone yields colors
            // [red, red].
            val secondColorValue = info.secondColor?.let(Color::parseColor) ?: firstColorValue
            gradientDrawble.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            gradientDrawble.colors = intArrayOf(firstColorValue, secondColorValue)
        }

        info.borderColor?.let {
            borderDrawble.setStroke(
                resources.getDimensionPixelSize(R.dimen.action_button_border),
                Color.parseColor(it)
            )
        } ?: run {
            // Without borderColor, the stroke width is set to zero, so no border is drawn.
            borderDrawble.setStroke(
                0,
                ContextCompat.getColor(
                    this.context,
                    R.color.white
                )
            )
        }
    }
}
