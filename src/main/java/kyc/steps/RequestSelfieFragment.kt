/*
 * Displays the selfie request screen and passes its preview view to the hosting activity through
 * attachPreview. Its back and primary buttons are the layout's action bar back button and confirm
 * button, and this class sets no click listeners of its own.
 */
package kyc.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentKycStepIdentityRequestSelfieBinding
import logging.Logger

class RequestSelfieFragment : KycStepFragment() {

    private var _binding: FragmentKycStepIdentityRequestSelfieBinding? = null
    private val binding get() = _binding!!

    override val backButton: View get() = binding.actionBarBackButton
    override val primaryButton: View get() = binding.confirm

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.log(TAG, "onCreateView")
        _binding = FragmentKycStepIdentityRequestSelfieBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so the superclass setup is finished before the
        // preview view is handed over.
        kycActivity.attachPreview(binding.previewView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val TAG = "KycStepIdentityRequestSelfie"
    }
}
