/*
 * Renders one wheel-selector item in one of four layouts: image with label, remote image alone,
 * styled text (or an empty dot for "_"), or a local drawable. setWheelData picks the layout from
 * which WheelData fields are non-null. Each private setter then switches the shared child views so
 * only its own layout is visible. The fonts helper is injected during construction and is used
 * right away, so the application component must provide it. The second overload converts
 * wheel.WheelData into the local WheelData and runs the same selection.
 */
package com.cydabex.utils.customViews.WheelElementViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.WheelElementBinding
import app.image.ImageLoader
import com.cydabex.CydaBexApp
import com.cydabex.utils.FontsUtils
import javax.inject.Inject
import com.cydabex.utils.wheelSelector.WheelData

class WheelElementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = WheelElementBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigned by the application component in init; the typeface calls below need it set.
     */
    @Inject
    lateinit var fontsUtils: FontsUtils

    init {
        if (!isInEditMode) {
            (context.applicationContext as CydaBexApp).component.injectWheelElementView(this)
        }
        // The label typeface is set once here, so setImageAndText only needs to change the label's
        // text.
        binding.textLabel.typeface = fontsUtils.getTypeface(FontsUtils.FontFile.HELVETICANEUELTSTD_BD)

    }

    /**
     * When vHeight is given, the text gets 20% of it as top and bottom margin, and the empty dot
     * gets 40%. For vHeight 100, the text has margins of 20 and a height of 60, while the dot has
     * margins of 40 and is 20 by 20.
     */
    private fun applyTextStyle(text: String, font: FontsUtils.Font, vHeight: Int?) {
        binding.containerComplexElement.visibility = View.GONE
        binding.imageSimple.visibility = View.GONE
        binding.imageComplex.visibility = View.GONE
        // The label "_" means no value and shows the dot instead of text.
        if (text != "_") {
            binding.textSimple.visibility = View.VISIBLE
            binding.dotEmpty.visibility = View.GONE
            binding.textSimple.typeface = fontsUtils.getTypeface(font)
            binding.textSimple.text = text
            vHeight?.let {
                val margin = (it * 0.2).toInt()
                // Inside this FrameLayout subclass, LayoutParams means FrameLayout.LayoutParams;
                // the cast holds only if the child's parent supplies that type.
                binding.textSimple.layoutParams = (binding.textSimple.layoutParams as LayoutParams).apply {
                    height = it - margin * 2
                    topMargin = margin
                    bottomMargin = margin
                }
            }
        } else {
            binding.textSimple.visibility = View.GONE
            binding.dotEmpty.visibility = View.VISIBLE
            vHeight?.let {
                val margin = (it * 0.4).toInt()
                binding.dotEmpty.layoutParams = (binding.dotEmpty.layoutParams as LayoutParams).apply {
                    width = it - margin * 2
                    height = it - margin * 2
                    topMargin = margin
                    bottomMargin = margin
                }
            }
        }
    }

    private fun setImageAndText(imageUrl: String, label: String) {
        binding.containerComplexElement.visibility = View.VISIBLE
        binding.imageSimple.visibility = View.GONE
        binding.imageComplex.visibility = View.VISIBLE

        // The image loads at a fixed 200 by 80 size with placeholder resource 0.
        ImageLoader.loadImageSized(binding.imageComplex, imageUrl, 0, 200, 80)
        binding.textLabel.text = label

        binding.textSimple.visibility = View.GONE
        binding.dotEmpty.visibility = View.GONE
    }

    private fun setElement(imageUrl: String) {
        binding.containerComplexElement.visibility = View.GONE
        binding.imageSimple.visibility = View.VISIBLE
        // Clears the 3dp padding that setElement(Int) may have left from an earlier item.
        binding.imageSimple.setPadding(0,0,0,0)
        ImageLoader.loadImageSized(binding.imageSimple, imageUrl, 0, 200, 80)

        binding.textSimple.visibility = View.GONE
        binding.dotEmpty.visibility = View.GONE
    }

    private fun setElement(imageRes: Int) {
        binding.containerComplexElement.visibility = View.GONE
        binding.imageSimple.visibility = View.VISIBLE
        // 3dp converted to pixels
        val pad = (3 * context.resources.displayMetrics.density + 0.5f).toInt()
        binding.imageSimple.setPadding(pad, pad, pad, pad)

        binding.imageSimple.setImageResource(imageRes)

        binding.textSimple.visibility = View.GONE
        binding.dotEmpty.visibility = View.GONE
    }

    fun setWheelData(wheelData: WheelData) {
        // The branches are tested in order. A label together with an image URL wins over the URL
        // alone. A label with no font and no URL falls through to the imageRes branch, so the
        // label is not shown.
        when {
            wheelData.label != null && wheelData.imageUrl != null ->
                setImageAndText(wheelData.imageUrl!!, wheelData.label!!)

            wheelData.imageUrl != null ->
                setElement(wheelData.imageUrl!!)

            wheelData.label != null && wheelData.font != null ->
                applyTextStyle(wheelData.label!!, wheelData.font!!, wheelData.height)

            else ->
                setElement(
                    wheelData.imageRes
                )
        }
    }

    /**
     * Items of the wheel adapters in package wheel: the same fields, read through their getters.
     */
    fun setWheelData(wheelData: wheel.WheelData) {
        // The getters are passed positionally, so their order must match the WheelData
        // constructor's parameter order; the font wrapper is unwrapped through its font field.
        setWheelData(
            WheelData(
                wheelData.getImageRes(), wheelData.getValue(), wheelData.getImageUrl(), wheelData.getLabel(),
                wheelData.getFont()?.font, wheelData.getHeight()
            )
        )
    }
}
