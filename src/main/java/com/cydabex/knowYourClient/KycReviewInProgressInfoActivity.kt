/*
 * Shows a fixed screen built on the shared promo layout, telling the user their client review is
 * in progress. onCreate inflates the frame, hides its back button, sets a wave background, and
 * fills the toolbar and content containers with their own layouts. It then sets up the gray
 * gradient shadow under the header, wires the buttons and sets the title font. Closing from the
 * toolbar finishes the activity.
 */
package com.cydabex.knowYourClient

import android.os.Bundle
import android.view.View
import app.binding.ActivitySharedPromoBinding
import app.binding.IncludeKycReviewContentBinding
import app.binding.IncludeToolbarBinding
import com.cydabex.R
import com.cydabex.activities.BaseActivity
import com.cydabex.utils.FontsUtils
import logging.Logger

class KycReviewInProgressInfoActivity : BaseActivity() {

    private lateinit var binding: ActivitySharedPromoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.log("KycReviewInProgressInfoActivity", "onCreate")

        binding = ActivitySharedPromoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.visibility = View.GONE
        binding.backgroundView.setBackgroundResource(R.drawable.background_waves)

        val toolbar = IncludeToolbarBinding.inflate(layoutInflater, binding.toolbarContainer, true)
        val content = IncludeKycReviewContentBinding.inflate(layoutInflater, binding.contentContainer, true)

        // Must follow the binding assignment above, because it reads the lateinit binding.
        configureHeaderBar()
        binding.backButton.setOnClickListener { onBackButtonClick(it) }
        toolbar.closeButton.setOnClickListener { onCloseButtonClick(it) }
        applyTypeface(content)
    }

    private fun applyTypeface(content: IncludeKycReviewContentBinding) {
        val latoBlack = fontsUtils.getTypeface(FontsUtils.FontFile.LATO_BLACK)
        content.titleText.typeface = latoBlack
    }

    private fun configureHeaderBar() {
        binding.shadowView.visibility = View.VISIBLE
        binding.shadowView.setBackgroundResource(R.drawable.gradient_bg_gray)

        // 8dp in pixels
        val desiredHeightPx = (8.0F * resources.displayMetrics.density).toInt()
        // The height is in pixels, and toInt truncates: at density 1.5, 8 × 1.5 gives 12 px.
        binding.shadowView.layoutParams.height = desiredHeightPx
    }

    private fun onBackButtonClick(view: View) {
        finish()
    }

    private fun onCloseButtonClick(view: View) {
        finish()
    }
}
