/*
 * Shows the captured front photo of the identity document for review. Its title is chosen from the
 * region and from the document flags in the activity's view model. Tapping the repeat text steps
 * back to the previous KYC step.
 */
package kyc.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.KycIdentityPhotoConfirmBinding
import com.cydabex.CydaBexApp
import logging.Logger

class PhotoIdFrontConfirmFragment : KycStepFragment() {

    private var _binding: KycIdentityPhotoConfirmBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override val backButton: View get() = binding.actionBarBackButton
    override val primaryButton: View get() = binding.confirm

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.log(TAG, "onCreateView")
        _binding = KycIdentityPhotoConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = kycActivity.requireViewModel()
        // Branches are checked in order, so the US region wins over any document flag, and for a
        // DNI the EU NIE flag wins over the non-EU one. For example, not US with dniSelected and
        // nieEuropeanUnion both true gives titleNieEuropeanUnion, while neither DNI nor passport
        // gives titleNonResident.
        binding.titleText.text = when {
            kycActivity.moneyFormatter.isUsa() -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.confirm.titleNonResidentPassportUsa
            viewModel.dniSelected -> when {
                viewModel.nieEuropeanUnion -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.confirm.titleNieEuropeanUnion
                viewModel.nieNonEuropeanUnion -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.confirm.titleNieNonEuropeanUnion
                else -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.confirm.title
            }
            viewModel.passportSelected -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.confirm.titleNonResidentPassport
            else -> CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.photoIdFront.confirm.titleNonResident
        }
        binding.repeatText.setOnClickListener { onConfirmClick(it) }
        // If no full front photo is held, the preview keeps its layout content.
        viewModel.getFrontPhotoFull()?.let { binding.preview.setImageBitmap(it) }
        binding.mask.start()
    }

    private fun onConfirmClick(view: View) {
        kycActivity.showPreviousStep()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val TAG = "KycStepIdentityPhotoIdFrontConfirm"
    }
}
