/*
 * Builds a confirmation screen from a shared info frame inflated in onCreateView. In
 * onViewCreated, a button bar and a verification content block are inflated into that frame's
 * containers and filled with localized strings. Tapping the ok button asks the hosting activity to
 * schedule a refresh. The screen also hides the close button, shows both gradients, and sets the
 * status bar and navigation flags on the activity window.
 */
package kyc.steps

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.binding.ActivityInfoAbstractBinding
import app.binding.KycInfoButtonsBinding
import app.binding.KycVerificationOkBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.utils.FontManager

class ConfirmationBarcodeFragment : KycStepFragment() {

    private var _binding: ActivityInfoAbstractBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    private var _buttonsBinding: KycInfoButtonsBinding? = null
    /**
     * Set only in onViewCreated, so primaryButton, which reads it, cannot be used before that
     * point.
     */
    private val buttonsBinding get() = _buttonsBinding!!

    override val backButton: View? get() = null
    override val primaryButton: View get() = buttonsBinding.okButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ActivityInfoAbstractBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is attached to containerButtons at once and inflated before super.onViewCreated, so
        // primaryButton already resolves if the superclass reads it there.
        _buttonsBinding = KycInfoButtonsBinding.inflate(
            layoutInflater,
            binding.containerButtons,
            true,
        )
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.visibility = View.GONE
        buttonsBinding.buttonFrame.background = null
        buttonsBinding.okButton.text =
            CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.selfie.confirmationBarcode.playNow
        primaryButton.setOnClickListener { onPlayNowClick(it) }

        // The block is kept only in this local variable, so its views are set here and not touched
        // again.
        val stubBinding = KycVerificationOkBinding.inflate(
            layoutInflater,
            binding.containerInfo,
            true,
        )
        applyBarcodeTypeface(stubBinding)
        stubBinding.title.text =
            CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.selfie.confirmationBarcode.title
        stubBinding.subtitle.text =
            CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.selfie.confirmationBarcode.subtitle

        binding.headerGradient.visibility = View.VISIBLE
        binding.footerGradient.visibility = View.VISIBLE

        configureStatusBar()
        clearTranslucentNavigation()
    }

    private fun onPlayNowClick(view: View) {
        kycActivity.scheduleRefresh()
    }

    private fun applyBarcodeTypeface(okBinding: KycVerificationOkBinding) {
        val latoBlack = kycActivity.typefaces.getTypeface(FontManager.FontFile.LATO_BLACK)
        okBinding.title.typeface = latoBlack
    }

    private fun configureStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Plain assignment replaces every other system UI visibility flag on the decor view
            // with the light status bar flag alone.
            kycActivity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        kycActivity.window.statusBarColor = ContextCompat.getColor(kycActivity, R.color.white)
    }

    private fun clearTranslucentNavigation() {
        kycActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both bindings are dropped so the destroyed views are not held while the fragment
        // outlives them.
        _binding = null
        _buttonsBinding = null
    }
}
