/*
 * Shows the captured selfie for review. The full selfie bitmap from the activity's view model
 * fills the preview, and tapping the repeat text returns to the previous KYC step.
 */
package kyc.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.KycSelfieConfirmBinding
import logging.Logger

class SelfieConfirmFragment : KycStepFragment() {

    private var _binding: KycSelfieConfirmBinding? = null
    private val binding get() = _binding!!

    override val backButton: View get() = binding.actionBarBackButton
    override val primaryButton: View get() = binding.confirm

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.log(TAG, "onCreateView")
        _binding = KycSelfieConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener goes on repeatText, not on confirm; confirm is primaryButton and gets no
        // listener here.
        binding.repeatText.setOnClickListener { onConfirmClick(it) }
        // A null bitmap leaves the preview with its layout content.
        kycActivity.requireViewModel().getSelfiePhotoFull()?.let { binding.preview.setImageBitmap(it) }
    }

    private fun onConfirmClick(view: View) {
        kycActivity.showPreviousStep()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val TAG = "KycStepIdentitySelfieConfirm"
    }
}
