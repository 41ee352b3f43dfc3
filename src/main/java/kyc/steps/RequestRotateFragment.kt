/*
 * Shows a prompt with a fixed rotate title and hands its preview view to the hosting activity
 * through attachPreview once the view exists.
 */
package kyc.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.KycIdentityPhotoRequestBinding
import com.cydabex.CydaBexApp

class RequestRotateFragment : KycStepFragment() {

    private var _binding: KycIdentityPhotoRequestBinding? = null
    private val binding get() = _binding!!

    override val backButton: View get() = binding.actionBarBackButton
    override val primaryButton: View get() = binding.confirm

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = KycIdentityPhotoRequestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preview is attached again each time the view is recreated, because the old one is
        // released in onDestroyView.
        kycActivity.attachPreview(binding.previewView)
        binding.title.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.requestRotate.title
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference makes binding throw if it is used after the view is gone.
        _binding = null
    }
}
