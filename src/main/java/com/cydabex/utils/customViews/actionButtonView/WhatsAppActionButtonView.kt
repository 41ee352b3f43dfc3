/*
 * A simpler button for WhatsApp actions: it shows only the specification's label in a fixed medium
 * typeface and forwards clicks to the specification.
 */
package com.cydabex.utils.customViews.actionButtonView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cydabex.library.databinding.WhatsappButtonBinding
import com.cydabex.utils.FontsUtils

class WhatsAppActionButtonView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    private val binding = WhatsappButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private fun onButtonClick(specification: WhatsappActionButtonSpecification,
                              view: WhatsAppActionButtonView,
                              clickedView: View) {

        specification.execute(view.context)
    }

    // Unlike ActionButtonView, no colours, image or border are applied from the info, and the
    // fonts helper is used here and not kept. Calling it again replaces the click listener.
    fun setSpecification(fontsUtils: FontsUtils, specification: WhatsappActionButtonSpecification) {
        binding.container.setOnClickListener { onButtonClick(specification, this@WhatsAppActionButtonView, it) }
        binding.whatsappText.text = specification.info.label
        binding.whatsappText.typeface = fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELMEDIUM)
    }


}
