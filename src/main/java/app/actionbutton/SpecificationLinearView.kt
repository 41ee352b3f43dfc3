/*
 * Compact row view for a WhatsApp action button. It shows the button's label in the medium
 * Helvetica Neue typeface, and a tap on the container runs the button's execute with this view's
 * context.
 */
package app.actionbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cydabex.utils.FontManager
import app.binding.WhatsappButtonBinding

class SpecificationLinearView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = WhatsappButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindSpecification(fontsUtils: FontManager, specification: WhatsAppActionButton) {
        // The listener captures this specification, and a later call replaces it.
        binding.container.setOnClickListener { specification.execute(context) }
        binding.whatsappText.text = specification.info.label
        binding.whatsappText.typeface = fontsUtils.getTypeface(FontManager.FontFile.HELVETICANEUELMEDIUM)
    }
}
