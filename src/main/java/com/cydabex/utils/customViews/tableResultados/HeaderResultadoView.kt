/*
 * Shows one column header of the results table: setupView picks an icon from the header's icon
 * type, sets the label and, only when a FontsUtils is passed, its typeface, while setGravity
 * aligns the content inside the inflated container.
 */
package com.cydabex.utils.customViews.tableResultados

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cydabex.R
import com.cydabex.beans.EscrutinioTablaField
import com.cydabex.library.databinding.HeaderResultadosTableBinding
import com.cydabex.utils.FontsUtils

class HeaderResultadoView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this frame during construction, so its views exist before setupView
     * or setGravity is called.
     */
    val binding = HeaderResultadosTableBinding.inflate(LayoutInflater.from(context), this, true)

    private fun getIconResource(header: EscrutinioTablaField): Int {
        // Any icon type not matched below falls back to the category icon.
        return when (header.icon) {
            EscrutinioTablaField.CATEGORY_ICON_TYPE -> R.drawable.icon_categoria
            EscrutinioTablaField.WINNERS_ICON_TYPE -> R.drawable.icon_acertantes
            EscrutinioTablaField.PRIZE_ICON_TYPE -> R.drawable.icon_premio
            else -> R.drawable.icon_categoria
        }
    }

    fun setupView(header: EscrutinioTablaField, fontsUtils: FontsUtils? = null) {
        binding.icon.setImageResource(getIconResource(header))
        binding.text.text = header.label

        fontsUtils?.let {
            binding.text.typeface = it.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN)
        }
    }

    fun setGravity(gravity: Int){
        binding.container.gravity = gravity
    }
}
