/*
 * Shows the final screen telling the user that identity verification is under review, with one OK
 * button that closes the KYC activity. The fragment inflates a shared info layout. In
 * onViewCreated it places a buttons layout and a content layout into that layout's containers. It
 * then chooses the subtitle and note text by licence region or season, and restyles the window's
 * status and navigation bars. Both bindings exist only between onCreateView and onDestroyView.
 */
package com.cydabex.knowYourClient.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.library.databinding.ActivityInfoAbstractBinding
import com.cydabex.library.databinding.KycInfoButtonsBinding
import com.cydabex.library.databinding.KycInfoVerificationInProgressContentBinding
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.DateUtils
import com.cydabex.utils.FontsUtils

class KycReviewInProgress : KycStepFragment() {

    private var infoBinding: ActivityInfoAbstractBinding? = null
    private var buttonsBinding: KycInfoButtonsBinding? = null

    /**
     * There is no back button, so the base class attaches only the primary listener.
     */
    override val backButton: View?
        get() = null
    /**
     * Valid only while buttonsBinding is set, which is from the buttons inflation in onViewCreated
     * until onDestroyView.
     */
    override val primaryButton: View
        get() = buttonsBinding!!.okButton

    /**
     * Closes the whole activity instead of moving to a next step.
     */
    private val onOkClicked: (View) -> Unit = {
        kycActivity.exit()
    }

    private fun setTitleFont(contentBinding: KycInfoVerificationInProgressContentBinding) {
        val titleTypeface = kycActivity.getFontsUtils().getTypeface(FontsUtils.Font.LATO_BLACK)
        contentBinding.textViewTitle.typeface = titleTypeface
    }

    private fun setLightStatusBar() {
        // Assigning this one flag replaces every other system UI visibility flag. A light status
        // bar draws dark icons, which stay visible on the white color set next.
        kycActivity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        kycActivity.window.statusBarColor = ContextCompat.getColor(kycActivity, R.color.white)
    }

    private fun clearTranslucentNavigation() {
        kycActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LoggerService.logDebug("KycStepPersonalData", "onCreateView")
        infoBinding = ActivityInfoAbstractBinding.inflate(inflater, container, false)
        return infoBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        infoBinding = null
        buttonsBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // This must run before super.onViewCreated. The base class reads primaryButton, which
        // dereferences buttonsBinding, so reversing the order throws a NullPointerException.
        buttonsBinding = KycInfoButtonsBinding.inflate(layoutInflater, infoBinding!!.containerButtons, true)

        super.onViewCreated(view, savedInstanceState)

        infoBinding!!.buttonClose.visibility = View.GONE

        buttonsBinding!!.buttonFrame.background = null

        buttonsBinding!!.okButton.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.selfie.confirmationInProgress.ok
        // Replaces the advance listener the base class attached, so OK exits the activity instead.
        primaryButton.setOnClickListener(onOkClicked)

        KycInfoVerificationInProgressContentBinding.inflate(layoutInflater, infoBinding!!.containerInfo, true).apply {

            setTitleFont(this)

            // A title that contains a line break is given exactly two lines.
            if ('\n' in textViewTitle.text) {
                textViewTitle.lines = 2
            }

            // The USA licence check takes priority over the seasonal text. If neither applies, the
            // subtitle and note keep the text from the layout.
            if (kycActivity.getGeolocationService().isUsaLicense()) {
                subtitle.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.selfie.confirmationInProgress.withdraw.subtitleUsa
                note.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.selfie.confirmationInProgress.noteUsa
            } else if (DateUtils.isOutOfSeasonNow()) {
                subtitle.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.selfie.confirmationInProgress.withdraw.subtitleChristmas
                note.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.selfie.confirmationInProgress.noteChristmas
            }

            infoBinding!!.apply {
                headerGradient.visibility = View.VISIBLE
                footerGradient.visibility = View.VISIBLE
            }

        }

        // The window styling runs last, after all the layouts are inflated.
        setLightStatusBar()
        clearTranslucentNavigation()

    }

}
