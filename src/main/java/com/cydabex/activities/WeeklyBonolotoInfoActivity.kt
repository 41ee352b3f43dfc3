/*
 * Shows an information screen about the weekly Bonoloto game inside a shared info layout, with its
 * text rendered from localized HTML. The screen can be closed in three ways, and each one reports
 * a different result code to the caller. start opens it for a result with request code 156, so in
 * onActivityResult the caller gets RESULT_OK for accept, 2 for not accept and RESULT_CANCELED for
 * the close button. A system back press also yields RESULT_CANCELED, because no result is set.
 */
package com.cydabex.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import app.binding.ActivityInfoAbstractBinding
import app.binding.InfoWeeklyBonolotoButtonsBinding
import app.binding.WeeklyBonolotoBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import logging.Logger

class WeeklyBonolotoInfoActivity : AbstractActivity() {

    private lateinit var binding: ActivityInfoAbstractBinding
    private lateinit var contentBinding: WeeklyBonolotoBinding
    private lateinit var buttonsBinding: InfoWeeklyBonolotoButtonsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.log("WeeklyBonolotoInfoActivity", "onCreate")

        binding = ActivityInfoAbstractBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.container.setBackgroundResource(R.drawable.background_waves)
        // The content and button layouts attach directly to the shared layout's two containers, so
        // binding has to be inflated first.
        contentBinding = WeeklyBonolotoBinding.inflate(layoutInflater, binding.containerInfo, true)
        buttonsBinding = InfoWeeklyBonolotoButtonsBinding.inflate(layoutInflater, binding.containerButtons, true)

        binding.closeButton.setOnClickListener { closeWithCancel(it) }
        buttonsBinding.buttonNotAccept.setOnClickListener { closeWithResultTwo(it) }
        buttonsBinding.buttonAccept.setOnClickListener { closeWithOk(it) }
        // FROM_HTML_MODE_COMPACT renders the localized markup with single line breaks between
        // block elements.
        contentBinding.text1.text = HtmlCompat.fromHtml(CydaBexApp.S.withKey.games.play.bannerWeeklyBonoloto.helpScreen.section1, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    private fun closeWithCancel(view: View) {
        // setResult must come before finish so the result code is delivered to the activity that
        // started this one.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun closeWithResultTwo(view: View) {
        // Custom result code reported when the offer is declined
        setResult(2)
        finish()
    }

    private fun closeWithOk(view: View) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, WeeklyBonolotoInfoActivity::class.java)
            // The caller must match request code 156 in its onActivityResult to tell this screen's
            // result apart from other results.
            activity.startActivityForResult(intent, 156)
        }
    }
}
