/*
 * Shows an info screen for a shared promotion and reports the user's choice back to the caller
 * through the activity result. start opens it with startActivityForResult and request code 155.
 * onCreate builds the screen from a shared frame, inflating the button and content layouts into
 * its containers. Each of the three buttons sets a different result code and then closes the
 * screen.
 */
package com.cydabex.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import app.binding.ActivityInfoAbstractBinding
import app.binding.ActivityInfoSharedPromoContentBinding
import app.binding.SharedPromoButtonsBinding
import logging.Logger

class SharedPromoInfoActivity : AbstractActivity() {
    private lateinit var binding: ActivityInfoAbstractBinding
    companion object Launcher {
        fun start(activity: Activity) {
            val intent = Intent(activity, SharedPromoInfoActivity::class.java)
            activity.startActivityForResult(intent, 155)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.log("SharedPromoInfoActivity","onCreate");
        binding = ActivityInfoAbstractBinding.inflate(layoutInflater);
        // Passing true attaches the buttons and content straight to their containers, so only the
        // frame's root is set as the content view.
        val layoutButtons = SharedPromoButtonsBinding.inflate(layoutInflater, binding.containerButtons, true);
        val layoutInfo = ActivityInfoSharedPromoContentBinding.inflate(layoutInflater, binding.containerInfo, true);
        setContentView(binding.getRoot());
        binding.container.setBackgroundResource(R.drawable.background_waves)

        binding.closeButton.setOnClickListener { view ->
            onCancelClick(view)
        }

        layoutButtons.notShareButton.setOnClickListener { v -> onNeutralClick(v) }
        layoutButtons.acceptChallengeButton.setOnClickListener { v -> onAcceptClick(v) }

        // The help text is held as HTML, so it is parsed into styled text instead of being shown
        // with its tags.
        layoutInfo.text1.text = HtmlCompat.fromHtml(
            CydaBexApp.S.withKey.games.play.bannerShareFree.helpScreen.section1,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }

    private fun onAcceptClick(view: View) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private fun onNeutralClick(view: View) {
        // Code 2 lets the caller tell declining to share apart from accepting (RESULT_OK) and
        // closing (RESULT_CANCELED).
        setResult(2);
        finish();
    }

    private fun onCancelClick(view: View) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
