/*
 * A FrameLayout that shows an HTML-formatted label next to an image. The label gets a bold
 * typeface once injection has run. Callers set the label through setText and load the picture into
 * the ImageView returned by getImgView.
 */
package com.cydabex.utils.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.text.HtmlCompat
import com.cydabex.CydaBexApp
import com.cydabex.utils.FontsUtils
import javax.inject.Inject
import app.binding.ViewExtraTypeResultBinding

class ExtraTypeResultView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttrs: Int = 0) : FrameLayout(context, attrs, defStyleAttrs) {


    @Inject
    lateinit var fontsUtils: FontsUtils

    private val binding = ViewExtraTypeResultBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // In edit mode, injection is skipped and the label keeps the font from its layout.
        if (!isInEditMode) {
            (context.applicationContext as CydaBexApp).component.injectExtraTypeResultView(this)


            binding.textExtra.typeface = fontsUtils.getTypeface(FontsUtils.FontFile.HELVETICANEUELTSTD_BD)

        }
    }

    fun setText(text: String) {
        // Flag 0 is FROM_HTML_MODE_LEGACY, so tags in the text are rendered as styled spans.
        val html = HtmlCompat.fromHtml(text, 0)
        binding.textExtra.text = html
    }

    fun getImgView(): ImageView {
        return binding.imageExtra
    }

}
