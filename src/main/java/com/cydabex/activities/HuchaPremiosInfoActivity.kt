/*
 * Full-screen information page about the prize money box. It inflates a generic info shell, fills
 * its button and content slots with dedicated layouts, and sets their texts and fonts from the
 * app's string asset. Both the close icon and the accept button finish the activity. A scroll
 * listener keeps the border above the buttons in step with whether the content has been scrolled
 * to its end.
 */
package com.cydabex.activities

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ActivityInfoAbstractBinding
import app.binding.HuchaButtonsBinding
import app.binding.InfoHuchaContentBinding
import com.cydabex.CydaBexApp
import com.cydabex.R
import com.cydabex.utils.FontManager
import logging.Logger

class HuchaPremiosInfoActivity : AbstractActivity() {

    private lateinit var binding: ActivityInfoAbstractBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.log("HuchaPremiosInfoActivity", "onCreate")
        // The theme is set after super.onCreate but before inflation, so the views below are built
        // with it.
        setTheme(themeService.getTheme2(true))

        binding = ActivityInfoAbstractBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // SRC_IN tints only the icon's opaque pixels with the group's primary colour and keeps its
        // shape.
        binding.closeButton.setColorFilter(ContextCompat.getColor(this, R.color.colorGroupPrimary), PorterDuff.Mode.SRC_IN)

        // Both layouts are inflated with attachToParent true into their containers, so the
        // returned bindings are the live, attached views.
        val huchaButtonsContainer = HuchaButtonsBinding.inflate(layoutInflater, binding.containerButtons, true)
        val infoContainer = InfoHuchaContentBinding.inflate(layoutInflater, binding.containerInfo, true)

        binding.closeButton.setOnClickListener { view -> onCloseClicked(view) }
        huchaButtonsContainer.accept.setOnClickListener { view -> onBackClicked(view) }

        applyTexts(infoContainer)
        applyTypefaces(infoContainer)
        setupScrollListener(huchaButtonsContainer)
    }

    /** The pot's explanation, from the strings asset (groups.prizeMoneyBoxInfo). */
    private fun applyTexts(infoBinding: InfoHuchaContentBinding) {
        val texts = CydaBexApp.strings.withKey.groups.prizeMoneyBoxInfo
        infoBinding.textViewTitle.text = texts.title
        infoBinding.textViewSubtitle.text = texts.subtitle
        infoBinding.title1.text = texts.howItWorks.title
        infoBinding.title1Text.text = texts.howItWorks.content
        infoBinding.title2.text = texts.whatToDo.title
        infoBinding.title2Text1.text = texts.whatToDo.subtitle
        infoBinding.title2Text2.text = texts.whatToDo.firstStep
        infoBinding.title2Text3.text = texts.whatToDo.secondStep
        infoBinding.title3.text = texts.leaveGroup.title
        infoBinding.title3Text.text = texts.leaveGroup.content
    }

    private fun applyTypefaces(infoBinding: InfoHuchaContentBinding) {
        // Only the title and subtitle get explicit fonts; the other text views keep the typefaces
        // set in their layout.
        val boldTypeface = typefaceLoader.getTypeface(FontManager.FontFile.LATO_BLACK)
        val regularTypeface = typefaceLoader.getTypeface(FontManager.FontFile.LATO_REGULAR)

        infoBinding.textViewTitle.typeface = boldTypeface
        infoBinding.textViewSubtitle.typeface = regularTypeface
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun setupScrollListener(huchaButtonsContainer: HuchaButtonsBinding) {
        // The listener is registered on the view tree observer, so it runs on every scroll change
        // in this window. Because of that, the border state is recomputed continuously during
        // scrolling.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            updateButtonsVisibility(this, huchaButtonsContainer)
        }
    }

    // Hides the top border once the content is scrolled to its end
    private fun updateButtonsVisibility(activity: HuchaPremiosInfoActivity, huchaButtonsContainer: HuchaButtonsBinding) {
        // Example: with a view height of 800, a child bottom of 2000 and scrollY 1200, the check
        // is 2000 <= 2000, so the border hides. At scrollY 1000 it is 2000 <= 1800, which is
        // false, so the border stays visible.
        val scrollViewHeight = binding.scrollView.height
        val childHeight = binding.scrollView.getChildAt(0).bottom
        val isAtEnd = binding.scrollView.scrollY

        if (childHeight <= scrollViewHeight + isAtEnd) {
            huchaButtonsContainer.borderTop.visibility = View.INVISIBLE
        } else {
            huchaButtonsContainer.borderTop.visibility = View.VISIBLE
        }
    }
}
