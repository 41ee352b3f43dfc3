/*
 * Shows a verification-in-progress screen inside the shared info layout. onCreateView inflates the
 * outer binding, and onViewCreated then adds the button row and the progress content into its
 * containers and chooses region-specific texts. The single OK button calls
 * kycActivity.navigateBack() instead of going to the initial step, and the screen has no back
 * button. It also restyles the host window with a white status bar using light-mode icons, and it
 * clears translucent navigation.
 */
package kyc.steps

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.binding.ActivityInfoAbstractBinding
import app.binding.KycInfoButtonsBinding
import app.binding.KycVerificationInProgressBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.utils.DateFormats
import com.cydabex.utils.FontManager
import logging.Logger

class KycPersonalDataFragment : KycStepFragment() {

    private var binding: ActivityInfoAbstractBinding? = null
    private var buttonsBinding: KycInfoButtonsBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     * getButtonsBinding behaves the same way.
     */
    private val getBinding: ActivityInfoAbstractBinding
        get() = binding!!
    private val getButtonsBinding: KycInfoButtonsBinding
        get() = buttonsBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.log("KycStepPersonalData", "onCreateView")
        binding = ActivityInfoAbstractBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        buttonsBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must run before super.onViewCreated, because the base class reads primaryButton,
        // and that getter would throw while buttonsBinding is still null. Passing true attaches
        // the buttons to containerButtons at once.
        buttonsBinding = KycInfoButtonsBinding.inflate(layoutInflater, getBinding.containerButtons, true)
        super.onViewCreated(view, savedInstanceState)
        getBinding.closeButton.visibility = View.GONE
        getButtonsBinding.buttonFrame.background = null
        getButtonsBinding.okButton.text =
            CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.selfie.confirmationInProgress.ok

        // Replaces the showInitialFragment listener the base class put on this button, because a
        // view keeps only its last click listener.
        primaryButton.setOnClickListener {
            kycActivity.navigateBack()
        }

        val contentBinding =
            KycVerificationInProgressBinding.inflate(layoutInflater, getBinding.containerInfo, true)
        setupTitle(contentBinding)
        // A title with an explicit line break is given exactly two lines, so both parts show.
        if (contentBinding.textViewTitle.text.contains('\n')) {
            contentBinding.textViewTitle.setLines(2)
        }
        // USA formatting is checked first. Otherwise, when DateFormats.isOutsideSpecialPeriodNow()
        // is true, the subtitleChristmas and noteChristmas keys are used. In every other case the
        // layout's own subtitle and note remain.
        if (kycActivity.moneyFormatter.isUsa()) {
            contentBinding.subtitle.text = CydaBexApp.strings.withKey.kyc.steps
                .verifyIdentity.selfie.confirmationInProgress.withdraw.subtitleUsa
            contentBinding.note.text = CydaBexApp.strings.withKey.kyc.steps
                .verifyIdentity.selfie.confirmationInProgress.noteUsa
        } else if (DateFormats.isOutsideSpecialPeriodNow()) {
            contentBinding.subtitle.text = CydaBexApp.strings.withKey.kyc.steps
                .verifyIdentity.selfie.confirmationInProgress.withdraw.subtitleChristmas
            contentBinding.note.text = CydaBexApp.strings.withKey.kyc.steps
                .verifyIdentity.selfie.confirmationInProgress.noteChristmas
        }

        getBinding.headerGradient.visibility = View.VISIBLE
        getBinding.footerGradient.visibility = View.VISIBLE

        setupStatusBar()
        clearTranslucentNavigation()
    }

    private fun setupTitle(contentBinding: KycVerificationInProgressBinding) {
        val typeFace: Typeface = kycActivity.typefaces.getTypeface(FontManager.FontFile.LATO_BLACK)
        contentBinding.textViewTitle.typeface = typeFace
    }

    private fun setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This assigns the flag rather than adding it, so it clears any other system UI flags
            // on the decor view. The flag asks for dark status bar icons to suit the white colour
            // set below.
            kycActivity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        kycActivity.window.statusBarColor = ContextCompat.getColor(kycActivity, R.color.white)
    }

    private fun clearTranslucentNavigation() {
        kycActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    /**
     * Returning null makes the base class skip attaching a back listener.
     */
    override val backButton: View? get() = null
    override val primaryButton: View get() = getButtonsBinding.okButton
}
