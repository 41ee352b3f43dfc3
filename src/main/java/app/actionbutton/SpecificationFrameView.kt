/*
 * Custom frame view that renders any ActionButtonSpecification. setSpecification wires the tap to
 * the specification's execute and then styles the view from its info: label, font colour, image, a
 * two-colour vertical gradient and an optional border. Each colour string goes through
 * Color.parseColor, so a string it cannot parse throws IllegalArgumentException while binding.
 */
package app.actionbutton

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.cydabex.R
import app.image.ImageLoader
import app.binding.ViewActionButtonBinding

class SpecificationFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true places the layout inside this FrameLayout.
     */
    private val binding = ViewActionButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun setSpecification(specification: ActionButtonSpecification) {
        binding.frame.setOnClickListener { specification.execute(context) }
        this.bindSpecification(specification)
    }

    private fun bindSpecification(specification: ActionButtonSpecification) {
        binding.textLabel.text = specification.info.label
        specification.info.fontColor?.let {
            binding.textLabel.setTextColor(Color.parseColor(it))
        }

        specification.info.image?.let {
            // The image is loaded at 100 by 100.
            ImageLoader.loadImageSized(binding.imageAction, it, 0, 100, 100)
        }

        // The frame's background must currently be a LayerDrawable, otherwise the cast throws
        // ClassCastException.
        val frameBackground = binding.frame.background.current as LayerDrawable
        // mutate() stops the colour changes below from reaching other views that share the same
        // drawable state.
        frameBackground.mutate()

        val bgDrawable = frameBackground.findDrawableByLayerId(R.id.gradientDrawble) as GradientDrawable
        val borderDrawable = frameBackground.findDrawableByLayerId(R.id.borderDrawble) as GradientDrawable

        // If firstColor is null, the gradient keeps the colours from the layout.
        specification.info.firstColor?.let {
            val firstColor = Color.parseColor(it)
            // A missing secondColor repeats firstColor, so "#FF0000" alone yields [red, red], a
            // flat fill.
            val secondColor = specification.info.secondColor?.let { secondColor ->
                Color.parseColor(secondColor)
            } ?: firstColor

            bgDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            bgDrawable.colors = intArrayOf(firstColor, secondColor)
        }

        specification.info.borderColor?.let { borderColor ->
            borderDrawable.setStroke(
                resources.getDimensionPixelSize(R.dimen.action_button_border),
                Color.parseColor(borderColor)
            )
        } ?: borderDrawable.setStroke(0, ContextCompat.getColor(context, R.color.white))
    }
}
