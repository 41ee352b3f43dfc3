/*
 * Reuses the rotate prompt layout for NIE documents. The activity gets the preview view through
 * attachPreview, and the title is replaced only for one document case read from the activity's
 * view model.
 */
package kyc.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.KycIdentityPhotoRequestBinding
import com.cydabex.CydaBexApp
import logging.Logger

class RequestRotateNieFragment : KycStepFragment() {

    private var _binding: KycIdentityPhotoRequestBinding? = null
    private val binding get() = _binding!!

    override val backButton: View get() = binding.actionBarBackButton
    override val primaryButton: View get() = binding.confirm

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.log(TAG, "onCreateView")
        _binding = KycIdentityPhotoRequestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        kycActivity.attachPreview(binding.previewView)
        val viewModel = kycActivity.requireViewModel()
        // Both flags must be true. For example, a DNI choice with only nieNonEuropeanUnion set, or
        // any non-DNI choice, leaves the title from the layout unchanged.
        if (viewModel.dniSelected && viewModel.nieEuropeanUnion) {
            binding.title.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.requestRotate.nieEuropeanUnion
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so binding throws if touched after the view is destroyed.
        _binding = null
    }

    companion object {
        private const val TAG = "KycStepIdentityPhotoIdRequestRotate"
    }
}
