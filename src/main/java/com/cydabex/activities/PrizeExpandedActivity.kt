/*
 * Shows one prize in an expanded view with window content transitions. The prize arrives as a
 * Parcelable extra under PRIZE_KEY, which newIntent builds, and is saved and restored through the
 * instance-state bundle. It is then bound to the layout through PrizeViews.bindPrize. With no
 * prize, the screen shows a toast and closes. Back press and the close button both hide the close
 * button and scroll to the top before leaving.
 */
package com.cydabex.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import app.binding.ActivityPrizeExpandedBinding
import app.injection2.PlayServicesActivity
import administracion.PrizeViews
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.Prize
import com.cydabex.utils.ToastUtils

class PrizeExpandedActivity : PlayServicesActivity() {

    private lateinit var binding: ActivityPrizeExpandedBinding
    private var prize: Prize? = null

    /**
     * The callback is enabled from creation, so it replaces the default back handling. It calls
     * finish directly, whereas the close button goes through supportFinishAfterTransition.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding.closeButton.visibility = View.GONE
            binding.scroll.fullScroll(View.FOCUS_UP)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content transitions must be requested before the window content is set, so this happens
        // ahead of super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)

        val arguments = intent.extras
        // Extras are read on every creation, including recreation, so the prize is set here before
        // binding. onRestoreInstanceState runs only after onCreate and then overwrites it.
        if (arguments != null && arguments.containsKey(PRIZE_KEY)) {
            restorePrize(arguments)
        }

        binding = ActivityPrizeExpandedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        window.enterTransition = TransitionInflater.from(this).inflateTransition(R.transition.enter_prizes_expanded_list)
        window.exitTransition = TransitionInflater.from(this).inflateTransition(R.transition.enter_prizes_expanded_list)

        binding.closeButton.setOnClickListener { view -> onBackButtonClicked(view) }

        if (prize != null) {
            // The image height is replaced with the expanded dimension before binding, so the
            // prize image uses the enlarged size.
            binding.layoutPrize.imagePrize.layoutParams.height = resources.getDimension(R.dimen.prize_expanded_height).toInt()
            PrizeViews.bindPrize(
                prize!!,
                moneyFormatter,
                binding.layoutPrize.imagePrize,
                binding.layoutPrize.textTitle,
                binding.layoutPrize.textPrize,
                binding.layoutPrize.imageTypePrize,
                binding.layoutPrize.textTypePrize,
                binding.layoutPrize.textDescription,
                binding.layoutPrize.textContinueReading,
                this,
                true
            )

        } else {
            // A missing prize shows a long toast, when makeToast returns one, and closes the
            // screen immediately.
            ToastUtils.makeToast(this, CydaBexApp.strings.withKey.games.prizeNotFound, Toast.LENGTH_LONG)?.show()
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The prize is stored as it is, even when null.
        outState.putParcelable(PRIZE_KEY, prize)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        restorePrize(savedInstanceState)
    }

    fun restorePrize(instanceState: Bundle) {
        // getParcelable returns null when the key is absent, which leaves the prize null.
        prize = instanceState.getParcelable(PRIZE_KEY)
    }

    private fun onBackButtonClicked(view: View) {
        // Hiding the button and scrolling to the top happen before supportFinishAfterTransition,
        // which runs the window exit transition.
        binding.closeButton.visibility = View.GONE
        binding.scroll.fullScroll(View.FOCUS_UP)
        supportFinishAfterTransition()
    }

    companion object {
        /**
         * The same key is used both for the launch extra and for the saved instance state.
         */
        val PRIZE_KEY = "PRIZE"

        fun newIntent(context: Context, prize: Prize): Intent {
            val intent = Intent(context, PrizeExpandedActivity::class.java)
            intent.putExtra(PRIZE_KEY, prize)
            return intent
        }
    }
}
