/*
 * Shows a fixed information screen built on the shared promo layout. onCreate inflates the frame,
 * hides its back button, sets a wave background, and fills the toolbar and content containers with
 * their own layouts. It then sets the title font and shows a gray gradient shadow under the
 * header. The toolbar's close button finishes the activity.
 */
package com.cydabex.knowYourClient

import android.os.Bundle
import android.view.View
import app.binding.ActivitySharedPromoBinding
import app.binding.IncludeKycOkContentBinding
import app.binding.IncludeToolbarBinding
import com.cydabex.R
import com.cydabex.activities.BaseActivity
import com.cydabex.utils.FontsUtils
import logging.Logger

class KycOkInfoActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other use; configureHeaderBar reads it, so it may only run
     * after the inflate below.
     */
    private lateinit var binding: ActivitySharedPromoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.log("KycOkInfoActivity", "onCreate")

        binding = ActivitySharedPromoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.visibility = View.GONE
        binding.backgroundView.setBackgroundResource(R.drawable.background_waves)

        // Passing true attaches each inflated layout to its container, so no further addView is
        // needed.
        val toolbar = IncludeToolbarBinding.inflate(layoutInflater, binding.toolbarContainer, true)
        val content = IncludeKycOkContentBinding.inflate(layoutInflater, binding.contentContainer, true)

        binding.backButton.setOnClickListener { onBackButtonClick(it) }
        toolbar.closeButton.setOnClickListener { onCloseButtonClick(it) }

        applyTypeface(content)
        configureHeaderBar()
    }

    private fun applyTypeface(content: IncludeKycOkContentBinding) {
        val latoBlack = fontsUtils.getTypeface(FontsUtils.FontFile.LATO_BLACK)
        content.titleText.typeface = latoBlack
    }

    private fun configureHeaderBar() {
        binding.shadowView.visibility = View.VISIBLE
        binding.shadowView.setBackgroundResource(R.drawable.gradient_bg_gray)

        // 8dp in pixels
        val desiredHeightPx = (8.0F * resources.displayMetrics.density).toInt()
        // The height is in pixels, and toInt truncates: at density 2.75, 8 × 2.75 gives 22 px.
        binding.shadowView.layoutParams.height = desiredHeightPx
    }

    private fun onBackButtonClick(view: View) {
        finish()
    }

    private fun onCloseButtonClick(view: View) {
        finish()
    }
}
