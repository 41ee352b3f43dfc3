/*
 * Shows reservation information with an embedded YouTube player and a full-width confirm button
 * from the shared promo layout. onCreate inflates the content and the buttons, then
 * initYoutubePlayer hides the video placeholders, ties the player to the activity lifecycle and
 * loads a fixed video once the player is ready. Tapping confirm finishes the screen and runs the
 * callback that createIntent stored in the companion object. If createIntent was never called,
 * that callback is skipped. onDestroy releases the player.
 */
package com.cydabex.loteriaEspanya

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import app.binding.ActivitySharedPromoBinding
import app.binding.ContainerButtonsBinding
import app.binding.ReservasContentBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.cydabex.CydaBexApp
import com.cydabex.activities.BaseActivity
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.ToastHelper
import logging.Logger

class ReservasInfoActivity : BaseActivity() {

    private lateinit var binding: ActivitySharedPromoBinding
    /**
     * Kept as a field because initYoutubePlayer and onDestroy both use it; onDestroy assumes
     * onCreate has already assigned it.
     */
    private lateinit var contentBinding: ReservasContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.d("ReservasInfoActivity", "onCreate")

        binding = ActivitySharedPromoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        contentBinding = ReservasContentBinding.inflate(layoutInflater, binding.containerInfo, true)
        val containerButtonsBinding = ContainerButtonsBinding.inflate(layoutInflater, binding.containerButtons, true)

        binding.primaryLayout.visibility = View.VISIBLE
        binding.secondaryLayout.visibility = View.VISIBLE

        contentBinding.title.setTypeface(fontsUtils.getTypeface(FontsUtils.FontFile.LATO_BLACK))

        binding.backButton.setOnClickListener { onBackButtonClick(this@ReservasInfoActivity, it) }

        containerButtonsBinding.actionButton.text = CydaBexApp.S.withKey.games.play.bookFreeNewPlay

        // The cast requires the button's parent to be a LinearLayout, otherwise it throws
        // ClassCastException. The params are set back so the new MATCH_PARENT width takes effect.
        val layoutParams = containerButtonsBinding.actionButton.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        containerButtonsBinding.actionButton.layoutParams = layoutParams

        containerButtonsBinding.actionButton.setOnClickListener {
            onConfirmButtonClick(this@ReservasInfoActivity, it)
        }

        // Must run after contentBinding is assigned, because it reads the player and placeholder
        // views from it.
        initYoutubePlayer()
    }

    private fun initYoutubePlayer() {
        // Hiding both placeholders leaves the player view as the visible video area.
        contentBinding.videoPlaceholder.visibility = View.GONE
        contentBinding.videoPlaceholderDetail.visibility = View.GONE

        // Registering the view as an observer lets it receive this activity's lifecycle events.
        lifecycle.addObserver(contentBinding.youtubePlayerView)

        contentBinding.youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // The second argument is the start time in seconds, so playback starts from the
                // beginning.
                youTubePlayer.loadVideo("xEK7-Gb-PPw", 0f)

            }

            override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {

                // The error's text fills the "video" placeholder of the localized message;
                // makeToast can return null, hence the safe call before show().
                ToastHelper.makeToast(
                    this@ReservasInfoActivity,
                    CydaBexApp.S.withPlaceholders(
                        CydaBexApp.S.withKey.error.server.player,
                        mapOf(
                            "video" to error.toString()
                        )
                    ),
                    Toast.LENGTH_LONG
                )
                    ?.show()

            }
        })
    }

    private fun onBackButtonClick(activity: ReservasInfoActivity, view: View) {
        activity.finish()
    }

    private fun onConfirmButtonClick(activity: ReservasInfoActivity, view: View) {
        // finish() does not stop this method, so the callback still runs in the same click after
        // the finish request.
        activity.finish()

        runActionOnConfirm()
    }

    companion object {
        // Set by createIntent before the activity is started
        private lateinit var actionOnConfirm: () -> Unit

        private fun runActionOnConfirm() {
            // The isInitialized check avoids an UninitializedPropertyAccessException when the
            // activity is started without createIntent.
            if (::actionOnConfirm.isInitialized) actionOnConfirm.invoke()
        }

        @JvmStatic
        fun createIntent(context: Context, actionOnConfirm: () -> Unit): Intent {
            // The callback is stored outside the Intent, so it does not travel with the extras.
            this.actionOnConfirm = actionOnConfirm
            return Intent(context, ReservasInfoActivity::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player's resources when the activity is destroyed.
        contentBinding.youtubePlayerView.release()
    }
}
