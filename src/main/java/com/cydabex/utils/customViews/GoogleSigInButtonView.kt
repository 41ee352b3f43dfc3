/*
 * A sign-in button made of an image and a text label. Outside edit mode it sets its own background
 * drawable and a Roboto Medium typeface after injection. It overrides setEnabled so that enabling
 * or disabling the button also changes both child views.
 */
package com.cydabex.utils.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.utils.FontsUtils
import javax.inject.Inject
import app.binding.ImageTextBinding

class GoogleSigInButtonView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttrs: Int = 0) : FrameLayout(context, attrs, defStyleAttrs) {

    @Inject
    lateinit var fontsUtils: FontsUtils

    private val binding = ImageTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (!isInEditMode) {
            (context.applicationContext as CydaBexApp).component.injectGoogleSigInButtonView(this)

            setBackgroundResource(R.drawable.button_google_sign_in_1)
            binding.text.typeface = fontsUtils.getTypeface(FontsUtils.FontFile.ROBOTO_MEDIUM)

        }
    }

    /**
     * Enabled state is copied to the label and the image container, so their state-dependent
     * colors or drawables follow the button's state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)


        binding.text.isEnabled = enabled
        binding.imageContainer.isEnabled = enabled
    }

}
