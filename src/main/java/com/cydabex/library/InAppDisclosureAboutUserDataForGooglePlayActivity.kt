/*
 * Shows a full-screen disclosure about user data, with its title and body taken from the app's
 * string set. Callers get the Intent from the companion, which stores an accept callback and an
 * optional DisclosureViewModel in static fields. The accept button runs that callback and then
 * finishes. It finishes at once when no model is set, or else when the model's finish event emits.
 * From onStart to onStop the model's showingDisclosure value is true. The static fields are
 * cleared only when the activity is really finishing.
 */
package com.cydabex.library

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.cydabex.library.databinding.ActivityInAppDisclosureBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.BaseActivity
import com.cydabex.activities.TermsConditionsActivity
import com.cydabex.utils.DebouncedClickListener
import com.cydabex.utils.FontFace
import viewmodel.DisclosureViewModel

class InAppDisclosureAboutUserDataForGooglePlayActivity : BaseActivity() {

    private lateinit var binding: ActivityInAppDisclosureBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInAppDisclosureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.shadow_green_dark_sefoam)

        binding.title.setTypeface(fontsUtils.getTypeface(FontFace.FontName.SF_UI_DISPLAY_BOLD.font))
        binding.text.setTypeface(fontsUtils.getTypeface(FontFace.FontName.SF_UI_DISPLAY_REGULAR.font))
        binding.title.text = CydaBexApp.S.withKey.userDataDisclosureDialog.title
        var text = CydaBexApp.S.withKey.userDataDisclosureDialog.text
        // Plain newlines collapse in HTML rendering, so "a\nb" becomes "a<br />b" to keep the line
        // break.
        text = text.replace("\n", "<br />")
        binding.text.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Only finishes the screen; the accept callback is not run on this path.
        binding.actionBarBackButton.setOnClickListener { onAcceptClicked(it) }
        // A tap anywhere on the body text opens the terms screen on top of this one.
        binding.text.setOnClickListener { onTermsClicked(it) }
        binding.acceptButton.setOnClickListener(object : DebouncedClickListener(10000) {
            override fun onDebouncedClick(v: View) {
                onAcceptCallback?.run()

                // Close once the view model signals completion, or right away without a view model
                val data = viewModel?.finishEvent()
                if (data != null) {
                    // The observer is bound to this activity as lifecycle owner, so finish waits
                    // for the model's event.
                    data.observe(this@InAppDisclosureAboutUserDataForGooglePlayActivity) { finish() }
                } else {
                    finish()
                }
            }
        })

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeScreen()
            }
        })
    }

    private fun closeScreen() {
        finish()
    }

    private fun onAcceptClicked(view: View) {
        closeScreen()
    }

    override fun onStart() {
        super.onStart()
        // Marks the disclosure as shown while visible; onStop resets it to false.
        viewModel?.showingDisclosure()?.value = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // On a configuration-change recreation isFinishing is false, so the static callback and
        // model survive for the new instance.
        if (isFinishing) {
            onAcceptCallback = null
            viewModel = null
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel?.showingDisclosure()?.value = false
    }

    private fun onTermsClicked(view: View) {
        val intent = Intent(this, TermsConditionsActivity::class.java)
        startActivity(intent)
    }

    /**
     * The callback and model are held statically, not in the Intent. Each call replaces those of
     * any earlier call, and they are cleared once the screen finishes.
     */
    companion object FACTORY {
        private var onAcceptCallback: Runnable? = null
        private var viewModel: DisclosureViewModel? = null

        /**
         * Passes no model, so accepting finishes the screen immediately.
         */
        fun createIntent(ctx: Context, onAccepted: Runnable): Intent {
            return newIntent(ctx, onAccept = onAccepted)
        }

        fun newIntent(ctx: Context, model: DisclosureViewModel? = null, onAccept: Runnable): Intent {
            val intent = Intent(ctx, InAppDisclosureAboutUserDataForGooglePlayActivity::class.java)
            // Stored before the Intent is returned, so whichever call came last supplies the
            // callback and model.
            onAcceptCallback = onAccept
            this.viewModel = model
            return intent
        }
    }
}
