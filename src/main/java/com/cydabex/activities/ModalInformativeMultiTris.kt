/*
 * Modal that explains the multiplier feature. It inflates its layout and fills the numbered
 * section containers with titles and descriptions from the app's string asset, parsed as HTML. It
 * then applies bold and regular fonts, and either close control finishes it. The private toSpanned
 * extension is the single place where string markup becomes styled text, and every section text
 * passes through it.
 */
package com.cydabex.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import app.binding.MultiplicadorTrisInfoBinding
import com.cydabex.CydaBexApp
import com.cydabex.utils.FontManager

class ModalInformativeMultiTris : AbstractActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = MultiplicadorTrisInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // All content is bound synchronously in onCreate, before the click listeners are attached.
        bindSections(binding)

        binding.imClose.setOnClickListener { view -> onTopCloseClicked(view) }
        binding.okButton.setOnClickListener { view -> onBottomCloseClicked(view) }
    }

    private fun bindSections(binding: MultiplicadorTrisInfoBinding) {
        // Both typefaces are loaded once here and shared by every section below.
        val boldTypeface = typefaceLoader.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_BOLD)
        val regularTypeface = typefaceLoader.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_REGULAR)

        // Sección 1
        binding.container1.title.text = CydaBexApp.strings.withKey.games.play.multiplier.moreInfo.section1Title.toSpanned()
        binding.container1.description.text = CydaBexApp.strings.withKey.games.play.multiplier.moreInfo.section1Text.toSpanned()
        binding.container1.title.typeface = boldTypeface
        binding.container1.description.typeface = regularTypeface

        // Sección 2
        binding.container2.title.text = CydaBexApp.strings.withKey.games.play.multiplier.moreInfo.section2Title.toSpanned()
        binding.container2.description.text = CydaBexApp.strings.withKey.games.play.multiplier.moreInfo.section2Text.toSpanned()
        binding.container2.title.typeface = boldTypeface
        binding.container2.description.typeface = regularTypeface

        // Sección 3
        binding.container3.title.text = CydaBexApp.strings.withKey.games.play.multiplier.moreInfo.section3Title.toSpanned()
        binding.container3.description.text = CydaBexApp.strings.withKey.games.play.multiplier.moreInfo.section3Text.toSpanned()
        binding.container3.title.typeface = boldTypeface
        binding.container3.description.typeface = regularTypeface

        // Sección 4
        binding.container4.title.text = CydaBexApp.strings.withKey.games.play.multiplier.moreInfo.section4Title.toSpanned()
        binding.container4.description.text = CydaBexApp.strings.withKey.games.play.multiplier.moreInfo.section4Text.toSpanned()
        binding.container4.title.typeface = boldTypeface
        binding.container4.description.typeface = regularTypeface

        // Sección 6
        binding.container6.title.text = CydaBexApp.strings.withKey.games.play.multiplier.moreInfo.section6Title.toSpanned()
        binding.container6.description.text = CydaBexApp.strings.withKey.games.play.multiplier.moreInfo.section6Text.toSpanned()
        binding.container6.title.typeface = boldTypeface
        binding.container6.description.typeface = regularTypeface

        // container7 gets only the regular typeface; its text is whatever its layout defines.
        binding.container7.typeface = regularTypeface
    }

    /**
     * The bottom button and the top close icon both simply finish the modal.
     */
    private fun onBottomCloseClicked(view: View) {
        finish()
    }

    private fun onTopCloseClicked(view: View) {
        finish()
    }

    /**
     * In FROM_HTML_MODE_LEGACY, block elements such as paragraphs are separated by two newlines.
     * Inline tags like <b> become spans, so the typeface set afterwards acts as the base font
     * under those spans.
     */
    private fun String.toSpanned(): Spanned {
        return HtmlCompat.fromHtml(
            this,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }
}
