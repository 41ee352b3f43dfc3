/*
 * Runs the selfie capture step. The preview view goes to the activity, the capture button gets the
 * listener built by createCaptureClickListener, and a captured bitmap is passed to the view
 * model's processSelfie.
 */
package kyc.steps

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.KycIdentitySelfieBinding
import logging.Logger

class SelfieCaptureFragment : KycStepFragment() {

    private var _binding: KycIdentitySelfieBinding? = null
    private val binding get() = _binding!!

    override val backButton: View get() = binding.actionBarBackButton
    override val primaryButton: View get() = binding.button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.log(TAG, "onCreateView")
        _binding = KycIdentitySelfieBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        kycActivity.attachPreview(binding.previewView)
        primaryButton.setOnClickListener(createCaptureClickListener())
    }

    /**
     * The button and its border are set to GONE, so they take no layout space instead of only
     * turning invisible.
     */
    override fun hideCaptureViews() {
        binding.button.visibility = View.GONE
        binding.buttonBorder.visibility = View.GONE
    }

    override fun onImageCaptured(bitmap: Bitmap) {
        // requireViewModel is read at capture time rather than cached, so the bitmap goes to the
        // view model the activity holds at that moment.
        kycActivity.requireViewModel().processSelfie(bitmap)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val TAG = "KycStepIdentitySelfieCapture"
    }
}
